package app.download;

import com.google.common.base.Predicate;
import java.util.List;

/** FilteredSet.clear's fallback when the list refuses set (Guava Iterables' slowRemoveIfForRemainingElements). */
public final class BuildersKt {
    private BuildersKt() {}

    /**
     * Everything below to is kept, everything in [to, from) is removed, the element at from is kept,
     * and every element after from that the predicate accepts is removed (from the end backwards, so
     * fewer elements move).
     */
    public static void removeRemainingMatches(List list, Predicate predicate, int to, int from) {
        for (int n = list.size() - 1; n > from; n--) {
            if (predicate.apply(list.get(n))) {
                list.remove(n);
            }
        }
        for (int n = from - 1; n >= to; n--) {
            list.remove(n);
        }
    }
}
