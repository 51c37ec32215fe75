/*
 * Builds the Main coroutine dispatcher once, during class initialization, and publishes it in a
 * static field. Dispatcher factories come from a helper iterator, are wrapped so the sequence can
 * be iterated only once, and are collected into a list. The factory with the highest priority
 * creates the dispatcher. Having no factory or no dispatcher throws IllegalStateException from the
 * static initializer, so the class fails to load.
 */
package app.coroutines;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import support.SupportHelpers;

public abstract class MainDispatcherLoader
{
    /**
     * Assigned exactly once by the static block and never null once the class has loaded.
     */
    public static final CoroutineDispatcher mainDispatcher;

    static {
        CoroutineDispatcher dispatcher = null;
        String property = null;
        try {
            // A SecurityException from reading the property is swallowed, which leaves the
            // property null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ex) {}
        if (property != null) {
            Boolean.parseBoolean(property);
        }

        Iterator iterator = SupportHelpers.dispatcherFactoryIterator();
        Sequence sequence = SequencesKt.asSequence(iterator);
        // ConstrainedOnceSequence allows a single iteration. It is only added when the sequence is
        // not already one, and toList drains the iterator here.
        List factories = SequencesKt.toList(!(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence);

        // Pick the factory with the highest priority
        Iterator factoryIterator = factories.iterator();
        Object best;
        if (!factoryIterator.hasNext()) {
            best = null;
        } else {
            best = factoryIterator.next();
            if (factoryIterator.hasNext()) {
                int bestPriority = ((DispatcherFactory) best).priority();
                do {
                    Object candidate = factoryIterator.next();
                    int priority = ((DispatcherFactory) candidate).priority();
                    // Strict less-than keeps the earlier factory on a tie, so priorities 2, 5, 5
                    // choose the first factory with 5.
                    if (bestPriority < priority) {
                        best = candidate;
                        bestPriority = priority;
                    }
                } while (factoryIterator.hasNext());
            }
        }

        DispatcherFactory factory = (DispatcherFactory) best;
        if (factory != null) {
            try {
                // The whole factory list is passed, not only the chosen factory. A failure fails
                // class initialization with the factory's errorHint() and the failure as cause.
                dispatcher = factory.createDispatcher(factories);
            } catch (Throwable e) {
                throw new IllegalStateException(factory.errorHint(), e);
            }
        }
        // Reached when the factory list is empty or createDispatcher returned null.
        if (dispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
