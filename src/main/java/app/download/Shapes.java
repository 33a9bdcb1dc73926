/*
 * Exposes Compose's rectangle shape as a static Java field.
 */
package app.download;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** compose-ui's RectangleShape. */
public final class Shapes {
    public static final Shape RECTANGLE = RectangleShapeKt.getRectangleShape();

    private Shapes() {}
}
