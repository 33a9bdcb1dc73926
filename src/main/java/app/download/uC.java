/*
 * Emits a Compose Spacer with the given modifier, passing zero as its changed flags.
 */
package app.download;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacer(modifier) under R8's name (composer first). */
public final class uC {
    private uC() {}

    public static void h(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
