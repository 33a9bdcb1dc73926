package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** `materializeModifier(composer, modifier)` under its obfuscated holder name. */
public final class qB {
    private qB() {}

    public static Modifier I(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
