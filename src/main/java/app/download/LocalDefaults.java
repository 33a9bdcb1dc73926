package app.download;

import kotlin.jvm.functions.Function0;

/** Default-value factories of the app's composition locals; kind 4: LOCAL_THEME_COLORS, the light blue set. */
public final class LocalDefaults implements Function0 {
    public final int kind;

    public LocalDefaults(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                return ThemeColors.DEFAULT_COLOR_SET;
            default:
                throw new IllegalStateException("LocalDefaults kind " + kind);
        }
    }
}
