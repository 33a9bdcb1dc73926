package app.download;

import java.util.List;
import kotlin.collections.ArraysKt;

/** The stdlib's listOf(vararg elements). */
public final class ListUtils {
    private ListUtils() {}

    public static List listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }
}
