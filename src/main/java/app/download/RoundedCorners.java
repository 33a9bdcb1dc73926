/*
 * Returns a rounded-corner shape for a radius in dp, built by ModifierCalls.roundedShape.
 */
package app.download;

import androidx.compose.ui.graphics.Shape;

/** foundation's RoundedCornerShape(radius dp). */
public final class RoundedCorners {
    private RoundedCorners() {}

    public static Shape shape(float radius) {
        return ModifierCalls.roundedShape(radius);
    }
}
