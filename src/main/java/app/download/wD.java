package app.download;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Under its obfuscated holder name: `Int.sp` ([z], the packed TextUnit long), the material
 * Filled.PlayArrow icon ([x]) and a cache field for a built icon ([d]).
 */
public final class wD {
    public static ImageVector d;

    private wD() {}

    public static long z(int value) {
        return TextUnitKt.getSp(value);
    }

    /** mutableStateOf(value, policy). */
    public static <T> androidx.compose.runtime.MutableState<T> G(T value, androidx.compose.runtime.SnapshotMutationPolicy<T> policy) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static ImageVector x() {
        return PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
    }
}
