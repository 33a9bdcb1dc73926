package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** The settings cards' divider as its callers call it ((changed, composer), outlined by R8) and their card. */
public final class SettingsCalls {
    private SettingsCalls() {}

    public static void divider(int changed, Composer composer) {
        SettingsParts.Divider(composer, changed);
    }

    /** The titled card with a ColumnScope content lambda (a ComposableLambda from the callers). */
    public static void sectionCard(String title, Modifier modifier, Object content, Composer composer, int changed, int defaults) {
        SettingsParts.SectionCard(title, modifier, (Function3) content, composer, changed, defaults);
    }
}
