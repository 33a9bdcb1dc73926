package app.download;

import java.util.Arrays;
import java.util.List;

/** `listOf(vararg elements)` and `List.lastIndex` under the name their callers use. */
public final class Lists {
    private Lists() {}

    public static <T> List<T> of(T[] elements) {
        return Arrays.asList(elements);
    }

    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
