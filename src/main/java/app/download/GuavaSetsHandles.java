/*
 * Finds two package-private static methods of Guava's Sets once, when the class loads, and makes
 * them callable. Each helper calls one through LibraryCalls.invoke with a null receiver and
 * unboxes the result to a boolean or an int.
 */
package app.download;

import java.lang.reflect.Method;
import java.util.Set;

/** Guava Sets' package-private equalsImpl / hashCodeImpl (the Set contract helpers), by reflection. */
final class GuavaSetsHandles {
    private static final Method EQUALS_IMPL;
    private static final Method HASH_CODE_IMPL;

    static {
        try {
            EQUALS_IMPL = com.google.common.collect.Sets.class.getDeclaredMethod("equalsImpl", Set.class, Object.class);
            EQUALS_IMPL.setAccessible(true);
            HASH_CODE_IMPL = com.google.common.collect.Sets.class.getDeclaredMethod("hashCodeImpl", Set.class);
            HASH_CODE_IMPL.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // If either method is missing, class initialization fails: the first use throws
            // ExceptionInInitializerError and later uses throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private GuavaSetsHandles() {}

    static boolean equalsImpl(Set<?> set, Object other) {
        return (Boolean) LibraryCalls.invoke(EQUALS_IMPL, null, set, other);
    }

    static int hashCodeImpl(Set<?> set) {
        return (Integer) LibraryCalls.invoke(HASH_CODE_IMPL, null, set);
    }
}
