/*
 * Supplies the save step of a Compose Saver for a navigation controller. The scope argument is
 * ignored, and what gets stored is whatever the controller's saveState() returns.
 */
package app.download;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function2;

/** The save half of navigation-compose's NavControllerSaver: the controller's saved state. */
public final class SaveStateFunction implements Function2 {
    public static final SaveStateFunction NAV_STATE = new SaveStateFunction();

    private SaveStateFunction() {}

    @Override
    public Object invoke(Object scope, Object controller) {
        return ((NavHostController) controller).saveState();
    }
}
