package app.download;

import java.lang.reflect.InvocationTargetException;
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
            throw new ExceptionInInitializerError(e);
        }
    }

    private GuavaSetsHandles() {}

    static boolean equalsImpl(Set<?> set, Object other) {
        return (Boolean) invoke(EQUALS_IMPL, set, other);
    }

    static int hashCodeImpl(Set<?> set) {
        return (Integer) invoke(HASH_CODE_IMPL, set);
    }

    private static Object invoke(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }
}
