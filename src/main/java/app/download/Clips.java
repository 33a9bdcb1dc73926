/*
 * Applies compose-ui's clip to a modifier, so Java callers can clip drawing to a shape with one
 * static call.
 */
package app.download;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

/** compose-ui's Modifier.clip(shape). */
public final class Clips {
    private Clips() {}

    public static Modifier clip(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
