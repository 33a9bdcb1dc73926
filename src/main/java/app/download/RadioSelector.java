package app.download;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/** material3 RadioButton under the name the path pickers call it by. */
public final class RadioSelector {
    private RadioSelector() {}

    public static void show(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, RadioButtonColors colors,
            MutableInteractionSource interactionSource, Composer composer, int changed) {
        // Modifier, enabled and interaction source take their defaults (null / false passed).
        RadioButtonKt.RadioButton(selected, onClick, modifier, enabled, colors, interactionSource, composer, changed, 44);
    }
}
