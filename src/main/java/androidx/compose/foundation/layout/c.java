package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;
import app.download.DownloadModifiers;

/** foundation-layout's SizeKt under its R8 name: fillMaxSize() (field c), fillMaxWidth (c, d), height (e), size (k). */
public final class c {
    public static final Modifier c = SizeKt.fillMaxSize(Modifier.Companion, 1f);

    private c() {}

    public static Modifier c(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static Modifier d(Modifier modifier) {
        return DownloadModifiers.fillMaxWidth(modifier);
    }

    public static Modifier e(Modifier modifier, float height) {
        return DownloadModifiers.height(modifier, height);
    }

    public static Modifier k(Modifier modifier, float size) {
        return DownloadModifiers.size(modifier, size);
    }
}
