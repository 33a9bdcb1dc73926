/*
 * Passes each argument unchanged and in the same order to ComposeHandles.icon, so this class holds
 * no logic or state of its own.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3's Icon(imageVector, contentDescription, modifier, tint) under R8's name. */
public final class gz {
    private gz() {}

    public static void a(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        ComposeHandles.icon(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
