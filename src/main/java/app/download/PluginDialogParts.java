/*
 * Exposes the tool-plugin dialog's parts as static Java methods. Each method forwards its
 * arguments to a composable in ToolDialogPartsKt, or for shadow to ModifierCalls. The class holds
 * no state. Callers must pass the Composer and changed bitmask their own composable received.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The parts of the tool-plugin dialog (MainScreenContent tag 1), drawn by ToolDialogParts.kt. */
public final class PluginDialogParts {
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private PluginDialogParts() {}

    /** Modifier.shadow(elevation dp, shape); the colour and mask are the defaults. */
    public static Modifier shadow(Modifier modifier, float elevation, Shape shape, long color, int mask) {
        return ModifierCalls.shadow(modifier, elevation, shape);
    }

    /**
     * Passes all arguments through in the same order; enabled and onClose reach ToolHeader
     * unchanged.
     */
    public static void Header(String title, String description, boolean enabled, Function0 onClose, Composer composer, int changed) {
        ToolDialogPartsKt.ToolHeader(title, description, enabled, onClose, composer, changed);
    }

    public static void InputField(String input, boolean enabled, String placeholder, Function1 onInputChange, Function0 onPaste,
            Function0 onClear, Composer composer, int changed) {
        ToolDialogPartsKt.ToolInputField(input, enabled, placeholder, onInputChange, onPaste, onClear, composer, changed);
    }

    /**
     * The parameters arrive as (changed, composer) and are passed on in the reverse order, which
     * is the one ToolRunningIndicator takes.
     */
    public static void RunningIndicator(int changed, Composer composer) {
        ToolDialogPartsKt.ToolRunningIndicator(composer, changed);
    }

    public static void ErrorText(String error, Composer composer, int changed) {
        ToolDialogPartsKt.ToolErrorText(error, composer, changed);
    }

    public static void ResultBox(String result, Function0 onCopy, Composer composer, int changed) {
        ToolDialogPartsKt.ToolResultBox(result, onCopy, composer, changed);
    }

    public static void DismissButton(String text, boolean enabled, Modifier modifier, Function0 onClose, Composer composer, int changed) {
        ToolDialogPartsKt.ToolDismissButton(text, enabled, modifier, onClose, composer, changed);
    }

    /**
     * The whole ToolPluginState goes to ToolRunButton, which decides the button's look from it.
     */
    public static void RunButton(ToolPluginState state, Modifier modifier, Function0 onRun, Composer composer, int changed) {
        ToolDialogPartsKt.ToolRunButton(state, modifier, onRun, composer, changed);
    }
}
