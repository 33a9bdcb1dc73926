package app.download;

import com.google.common.util.concurrent.AbstractFuture;
import java.lang.reflect.Field;

/**
 * Guava AbstractFuture's state that CancellableFuture reads: the value (AbstractFutureState's
 * package-private valueField) and whether it is a cancellation (AbstractFuture's private
 * Cancellation class), reached by reflection.
 */
final class CancellableFutureHandles {
    private static final Field VALUE;
    private static final Class<?> CANCELLATION;

    static {
        try {
            VALUE = Class.forName("com.google.common.util.concurrent.AbstractFutureState").getDeclaredField("valueField");
            VALUE.setAccessible(true);
            CANCELLATION = Class.forName("com.google.common.util.concurrent.AbstractFuture$Cancellation");
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private CancellableFutureHandles() {}

    static Object value(AbstractFuture<?> future) {
        try {
            return VALUE.get(future);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isCancellation(Object value) {
        return CANCELLATION.isInstance(value);
    }
}
