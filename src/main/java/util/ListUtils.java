package util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    /** A new list holding the same elements, so the copy can change without touching the source. */
    public static <T> List<T> copyOf(List<T> list) {
        return new ArrayList<>(list);
    }
}
