package app.download;

import android.content.res.Resources;

import com.quavotec.R;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeKey {
    public final Resources.Theme theme;

    public ThemeKey(Resources.Theme theme) {
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theme, ((ThemeKey) obj).theme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The drawable id is a constant, so only the theme changes the hash: the theme's hash
        // times 31 plus the id's hash.
        return Integer.hashCode(R.drawable.ic_launcher_splash) + (this.theme.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Key(theme=" + this.theme + ", id=2131165273)";
    }
}
