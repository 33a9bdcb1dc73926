/*
 * Supplies a new navigation controller for the stored context when invoked; create is also used by
 * ContextFunction, which builds a controller this way before restoring its saved state.
 */
package app.download;

import android.content.Context;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;
import kotlin.jvm.functions.Function0;

/** Kind 28: navigation-compose's createNavController(context), a controller with the compose and dialog navigators. */
public final class ContextFactoryLambda implements Function0 {
    public final int kind;
    public final Context context;

    public ContextFactoryLambda(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public static NavHostController create(Context context) {
        NavHostController controller = new NavHostController(context);
        // Both navigators are registered before the controller is returned, so compose
        // destinations and dialog destinations are available from the start, including to a
        // restore that follows.
        controller.getNavigatorProvider().addNavigator(new ComposeNavigator());
        controller.getNavigatorProvider().addNavigator(new DialogNavigator());
        return controller;
    }

    @Override
    public Object invoke() {
        return create(context);
    }
}
