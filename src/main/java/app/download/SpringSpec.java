/*
 * Java-callable wrappers: tween turns the $default mask into concrete arguments before calling
 * animation-core, and provideLocals forwards straight to CompositionLocalProvider.
 */
package app.download;

import androidx.compose.animation.core.AnimationConstants;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;

/**
 * `tween$default(durationMillis, delayMillis, easing, mask)` and
 * `CompositionLocalProvider(values, content)` under the names their callers use.
 */
public final class SpringSpec {
    private SpringSpec() {}

    /**
     * Example: tween(0, 50, null, 5) sets bits 1 and 4, so it gives a 300 ms tween delayed by 50
     * ms with FastOutSlowInEasing; with mask 0 every argument is used as given, easing included.
     */
    public static TweenSpec tween(int durationMillis, int delayMillis, Easing easing, int mask) {
        // $default bits: 1 duration (AnimationConstants.DefaultDurationMillis), 2 delay (0), 4 easing (FastOutSlowInEasing).
        return AnimationSpecKt.tween((mask & 1) != 0 ? AnimationConstants.DefaultDurationMillis : durationMillis,
                (mask & 2) != 0 ? 0 : delayMillis, (mask & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing);
    }

    /**
     * The provided values are in effect only inside content's composition; changed carries the
     * caller's flags unmodified.
     */
    public static void provideLocals(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }
}
