package app.download;

import androidx.compose.ui.unit.TextUnitKt;

/** The `sp` extension: a TextUnit in sp, as its packed long. */
public final class TextUnitHelper {
    private TextUnitHelper() {}

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
