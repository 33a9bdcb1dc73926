/*
 * Calls material3's indeterminate circular progress indicator through a MethodHandle looked up
 * once when the class loads. If the lookup fails, class initialization fails with
 * ExceptionInInitializerError and render cannot run.
 */
package app.download;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;

import static java.lang.invoke.MethodType.methodType;

/**
 * material3 ProgressIndicator.kt's indeterminate CircularProgressIndicator(modifier, color,
 * strokeWidth, trackColor, strokeCap), whose JVM name is mangled by its value-class parameters and
 * is therefore bound by a MethodHandle.
 */
public final class ContentRenderer {
    private static final MethodHandle CIRCULAR_PROGRESS_INDICATOR;

    static {
        try {
            // publicLookup sees only public members, and the method type must list every parameter
            // exactly, including the trailing composer, changed and defaults ints.
            CIRCULAR_PROGRESS_INDICATOR = MethodHandles.publicLookup().findStatic(ProgressIndicatorKt.class,
                    "CircularProgressIndicator-LxG7B9w", methodType(void.class, Modifier.class, long.class,
                            float.class, long.class, int.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ContentRenderer() {}

    public static void render(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        try {
            // invokeExact needs the static argument types here to match the bound type exactly,
            // with no boxing or widening, and a void result because the call is a statement.
            CIRCULAR_PROGRESS_INDICATOR.invokeExact(modifier, color, strokeWidth, trackColor, strokeCap, composer,
                    changed, defaults);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions and errors pass through unchanged; only checked throwables are
            // wrapped in RuntimeException.
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
