/*
 * Draws one segment of a linear progress track by calling material3's private drawing helper
 * through reflection. The Method is looked up once, when the class loads.
 */
package app.download;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import java.lang.reflect.Method;

/**
 * material3's private DrawScope.drawLinearIndicator(startFraction, endFraction, color, strokeWidth, strokeCap)
 * (ProgressIndicatorKt, JVM name drawLinearIndicator-qYKTg0g), reached by reflection for SegmentDrawFunction.
 */
public final class SegmentRenderer {
    private static final Method DRAW_LINEAR_INDICATOR;

    static {
        try {
            // The lookup needs the exact mangled JVM name and parameter types. The DrawScope
            // receiver comes first, then long for the packed Color and int for the packed
            // StrokeCap.
            DRAW_LINEAR_INDICATOR = Class.forName("androidx.compose.material3.ProgressIndicatorKt").getDeclaredMethod(
                    "drawLinearIndicator-qYKTg0g", DrawScope.class, float.class, float.class, long.class, float.class, int.class);
            DRAW_LINEAR_INDICATOR.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            // A missing method fails class initialisation, so the first use of SegmentRenderer
            // throws instead of silently drawing nothing.
            throw new ExceptionInInitializerError(e);
        }
    }

    private SegmentRenderer() {
    }

    public static void drawSegment(DrawScope scope, float startFraction, float endFraction, long color, float strokeWidth, int strokeCap) {
        // The receiver is null because the helper is a static top-level function, and the
        // DrawScope goes in as its first argument.
        LibraryCalls.invoke(DRAW_LINEAR_INDICATOR, null, scope, startFraction, endFraction, color, strokeWidth, strokeCap);
    }
}
