package seq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceOps {
    /**
     * Collects the values of the sequence, in order, into a new list.
     */
    public static List toList(ValueSequence sequence) {
        List<Object> values = new ArrayList<>();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        return values;
    }
}
