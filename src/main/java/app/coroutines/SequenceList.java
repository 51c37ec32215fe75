package app.coroutines;

import java.util.Collection;
import java.util.Iterator;

import seq.IteratorSequence;
import seq.OnceSequence;
import seq.SequenceOps;
import seq.ValueSequence;
import support.SupportHelpers;

public abstract class SequenceList
{
    public static final Collection sequenceAsList;

    static {
        // Built once at class load. The iterator is wrapped in a OnceSequence unless it already is
        // one, then collected into a list.
        Iterator iterator = SupportHelpers.serviceIterator();
        ValueSequence sequence = new IteratorSequence(iterator);
        sequenceAsList = SequenceOps.toList(!(sequence instanceof OnceSequence) ? new OnceSequence(sequence) : sequence);
    }
}
