package app.download;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a library member reached by reflection (the `*Handles` holders and the copies' own): the
 * exception the library code throws comes out as it was thrown; a checked one, or an access
 * failure, is wrapped in IllegalStateException.
 */
final class LibraryCalls {
    private LibraryCalls() {}

    static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    /** The exception the library code threw. */
    static RuntimeException unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) return (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        return new IllegalStateException(cause);
    }
}
