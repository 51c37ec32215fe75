package app.coroutines;

import java.util.Collection;
import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import support.SupportHelpers;

public abstract class SequenceList
{
    public static final Collection sequenceAsList;

    static {
        // Built once at class load. The iterator is wrapped in a ConstrainedOnceSequence unless it
        // already is one, then collected into a list.
        Iterator iterator = SupportHelpers.serviceIterator();
        Sequence sequence = SequencesKt.asSequence(iterator);
        sequenceAsList = SequencesKt.toList(!(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence);
    }
}
