package app.download;

import androidx.compose.material3.RadioButtonColors;
import androidx.compose.runtime.Composer;

/** The path pickers' radio colours: selected in the given colour, the rest material3's defaults. */
public final class ResultKt {
    private ResultKt() {}

    public static RadioButtonColors radioColors(long selected, Composer composer) {
        return RadioColors.of(selected, composer, 0);
    }
}
