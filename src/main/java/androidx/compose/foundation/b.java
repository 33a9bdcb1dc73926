package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import app.download.DownloadModifiers;
import kotlin.jvm.functions.Function0;

/** foundation's BackgroundKt / ClickableKt under their R8 name: background (a brush, b color and shape, c color), clickable (g). */
public final class b {
    private b() {}

    public static Modifier a(Modifier modifier, Brush brush) {
        return DownloadModifiers.background(modifier, brush);
    }

    public static Modifier b(Modifier modifier, long color, Shape shape) {
        return DownloadModifiers.background(modifier, color, shape);
    }

    public static Modifier c(Modifier modifier, long color) {
        return DownloadModifiers.background(modifier, color);
    }

    /** clickable(onClick) with the defaults (mask 7: enabled, label, role). */
    public static Modifier g(int mask, String label, Function0 onClick, Modifier modifier, boolean unused) {
        return DownloadModifiers.clickable(modifier, onClick);
    }
}
