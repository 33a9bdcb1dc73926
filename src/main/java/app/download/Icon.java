package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3 `Icon(ImageVector, contentDescription, modifier, tint)` (JVM name Icon-ww6aTOc) under the name its callers use. */
public final class Icon {
    private Icon() {}

    public static void draw(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        ComposeHandles.icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
