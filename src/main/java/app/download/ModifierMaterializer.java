/*
 * Forwards to compose-ui's materializeModifier, which resolves composed modifier elements against
 * the given composer, so callers get the expanded modifier chain.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** `materializeModifier(composer, modifier)` under the name its callers use. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {}

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
