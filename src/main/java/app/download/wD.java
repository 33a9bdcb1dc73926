package app.download;

import androidx.compose.ui.unit.TextUnitKt;

/** `Int.sp` ([z], the packed TextUnit long) under its obfuscated holder name. */
public final class wD {
    private wD() {}

    public static long z(int value) {
        return TextUnitKt.getSp(value);
    }
}
