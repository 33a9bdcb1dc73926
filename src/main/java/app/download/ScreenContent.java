/*
 * Renders one navigation destination through a single Function4 that picks the screen by kind.
 * Every screen gets the controller, and the detail and player screens also get the back-stack
 * entry.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The contents of the detail (0), player (1), profile (2), about (3) and theme (4) routes. */
public final class ScreenContent implements Function4 {
    public final NavHostController nav;
    public final int kind;

    public ScreenContent(NavHostController nav, int kind) {
        this.nav = nav;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object animatedScope, Object entry, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Any kind other than 0 to 3 falls through to the theme screen, so an out-of-range kind
        // shows ThemeScreen instead of failing.
        switch (kind) {
            case 0:
                // Each screen receives 0 as its changed mask rather than the incoming changed
                // argument.
                TaskDetailScreenKt.TaskDetailScreen(nav, (NavBackStackEntry) entry, c, 0);
                break;
            case 1:
                PlayerScreenKt.PlayerScreen(nav, (NavBackStackEntry) entry, c, 0);
                break;
            case 2:
                SettingsScreensKt.SettingsPage(nav, c, 0);
                break;
            case 3:
                SettingsScreensKt.AboutScreen(nav, c, 0);
                break;
            default:
                SettingsScreensKt.ThemeScreen(nav, c, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
