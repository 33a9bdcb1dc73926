package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;
import app.download.ModifierCalls;

/** foundation-layout's PaddingKt under its R8 name: padding(all) (j). */
public final class a {
    private a() {}

    public static Modifier j(Modifier modifier, float all) {
        return ModifierCalls.padding(modifier, all);
    }
}
