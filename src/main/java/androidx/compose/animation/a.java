/*
 * Forwards an AnimatedVisibility call to Compose's own function after unwrapping the app's
 * transition wrappers. Callers may pass either a wrapper or a plain EnterTransition or
 * ExitTransition.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.download.EnterTransitionImpl;
import app.download.ExitTransitionImpl;
import kotlin.jvm.functions.Function3;

/** animation's AnimatedVisibilityKt under its R8 name: AnimatedVisibility(visible, modifier, enter, exit, label, content) (c). */
public final class a {
    private a() {}

    public static void c(boolean visible, Modifier modifier, Object enter, Object exit, String label, Function3 content, Composer composer, int changed, int defaults) {
        // An EnterTransitionImpl contributes its transition field, and any other value is cast
        // directly. A value of neither type fails here with a ClassCastException.
        EnterTransition realEnter = enter instanceof EnterTransitionImpl ? ((EnterTransitionImpl) enter).transition : (EnterTransition) enter;
        ExitTransition realExit = exit instanceof ExitTransitionImpl ? ((ExitTransitionImpl) exit).transition : (ExitTransition) exit;
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, realEnter, realExit, label, content, composer, changed, defaults);
    }
}
