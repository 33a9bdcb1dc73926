package app.download;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.ui.unit.TextUnitKt;

/** `Int.sp` ([z], the packed TextUnit long) under its obfuscated holder name. */
public final class wD {
    private wD() {}

    /** The consent sheet's shield icon, built on its first use. */
    public static rz d;

    /** The file rows' play ("边下边播") icon. */
    public static rz x() {
        return new rz(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE));
    }

    public static long z(int value) {
        return TextUnitKt.getSp(value);
    }
}
