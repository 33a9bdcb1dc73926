package app.download;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** `materializeModifier(composer, modifier)` ([I]) and the material Filled.Check icon ([y]) under their obfuscated holder name. */
public final class qB {
    private qB() {}

    public static Modifier I(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** The consent sheet's document link (a text button). */
    public static void i(String text, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        SheetHoldersKt.DocumentLink(text, onClick, modifier, composer, 0);
    }

    public static ImageVector y() {
        return CheckKt.getCheck(Icons.Filled.INSTANCE);
    }
}
