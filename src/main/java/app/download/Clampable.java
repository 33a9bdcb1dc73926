/*
 * Supplies scroll defaults that come from Compose's BringIntoViewSpec companion: an offset clamp
 * and that companion's default scroll animation spec.
 */
package app.download;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public interface Clampable {
    BringIntoViewSpec.Companion DEFAULT_SPEC = BringIntoViewSpec.Companion;

    /**
     * Returns 0 when f is zero or positive and f2+f stays within f3, or when f is negative and
     * f2+f stays past f3. Otherwise it returns whichever of f and the overshoot f2+f-f3 is smaller
     * in size. Example: f=10, f2=50, f3=40 gives an overshoot of 20, so the result is 10.
     */
    default float clampScroll(float f, float f2, float f3) {
        float f4;
        DEFAULT_SPEC.getClass();
        float f5 = f2 + f;
        if (f >= 0.0f && f5 <= f3 || f < 0.0f && f5 > f3) {
            f4 = 0.0f;
        } else {
            float abs = Math.abs(f);
            float f6 = f5 - f3;
            f4 = Math.abs(f6) > abs ? f : f6;
        }
        return f4;
    }

    default AnimationSpec getDefaultSpec() {
        DEFAULT_SPEC.getClass();
        return DEFAULT_SPEC.getDefaultScrollAnimationSpec();
    }
}
