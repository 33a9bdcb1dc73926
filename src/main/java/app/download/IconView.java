package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3 Icon(ImageVector, contentDescription, modifier, tint) as the player controls call it. */
public final class IconView {
    private IconView() {}

    public static void icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        ComposeHandles.icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
