package seq;

import java.util.Iterator;

/**
 * A sequence backed by one iterator: every call of iterator() returns that same iterator.
 */
public final class IteratorSequence implements ValueSequence {
    public final Iterator source;

    public IteratorSequence(Iterator source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source;
    }
}
