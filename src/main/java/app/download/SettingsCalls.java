package app.download;

import androidx.compose.runtime.Composer;

/** The settings cards' divider as the first commit calls it: (changed, composer), outlined by R8. */
public final class SettingsCalls {
    private SettingsCalls() {}

    public static void divider(int changed, Composer composer) {
        SettingsParts.Divider(composer, changed);
    }
}
