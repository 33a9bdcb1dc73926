package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** foundation-layout's SizeKt under its R8 name: fillMaxSize() (field c) and fillMaxWidth (c). */
public final class c {
    public static final Modifier c = SizeKt.fillMaxSize(Modifier.Companion, 1f);

    private c() {}

    public static Modifier c(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }
}
