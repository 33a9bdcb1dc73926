package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.download.ModifierCalls;

/** foundation's BackgroundKt under its R8 name: background(color, shape) (b). */
public final class b {
    private b() {}

    public static Modifier b(Modifier modifier, long color, Shape shape) {
        return ModifierCalls.background(modifier, color, shape);
    }
}
