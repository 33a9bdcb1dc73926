package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;
import app.download.DownloadModifiers;

/** foundation-layout's PaddingKt / OffsetKt under their R8 name: padding (j, k, l, n), PaddingValues (c), offset (h). */
public final class a {
    private a() {}

    public static Modifier j(Modifier modifier, float all) {
        return DownloadModifiers.padding(modifier, all);
    }

    public static Modifier k(Modifier modifier, float horizontal, float vertical) {
        return DownloadModifiers.padding(modifier, horizontal, vertical);
    }

    public static Modifier l(Modifier modifier, float horizontal, float vertical, int mask) {
        return DownloadModifiers.padding(modifier, horizontal, vertical, mask);
    }

    public static Modifier n(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return DownloadModifiers.padding(modifier, start, top, end, bottom, mask);
    }

    public static PaddingValues c(float all) {
        return DownloadModifiers.paddingValues(all);
    }

    public static Modifier h(Modifier modifier, float x, float y) {
        return DownloadModifiers.offset(modifier, x, y);
    }
}
