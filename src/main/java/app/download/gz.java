package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3's Icon(imageVector, contentDescription, modifier, tint) under R8's name. */
public final class gz {
    private gz() {}

    public static void a(rz icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        ComposeHandles.icon(icon.vector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
