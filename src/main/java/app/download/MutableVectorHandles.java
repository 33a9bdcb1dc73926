package app.download;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/** compose runtime MutableVectorKt's private checkIndex / checkSubIndex (the bounds checks SubList makes), by reflection. */
final class MutableVectorHandles {
    private static final Method CHECK_INDEX;
    private static final Method CHECK_SUB_INDEX;

    static {
        try {
            Class<?> kt = Class.forName("androidx.compose.runtime.collection.MutableVectorKt");
            CHECK_INDEX = kt.getDeclaredMethod("checkIndex", List.class, int.class);
            CHECK_INDEX.setAccessible(true);
            CHECK_SUB_INDEX = kt.getDeclaredMethod("checkSubIndex", List.class, int.class, int.class);
            CHECK_SUB_INDEX.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MutableVectorHandles() {}

    static void checkIndex(List list, int index) {
        invoke(CHECK_INDEX, list, index);
    }

    static void checkSubIndex(List list, int fromIndex, int toIndex) {
        invoke(CHECK_SUB_INDEX, list, fromIndex, toIndex);
    }

    private static void invoke(Method method, Object... args) {
        try {
            method.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    /** The exception the library code threw (the bounds checks throw IndexOutOfBoundsException). */
    static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) return (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        return new IllegalStateException(cause);
    }
}
