/*
 * Reads the private params field of a foundation SelectionController by reflection. The Field is
 * resolved and made accessible once, when the class loads.
 */
package app.download;

import androidx.compose.foundation.text.modifiers.SelectionController;
import androidx.compose.foundation.text.modifiers.StaticTextSelectionParams;
import java.lang.reflect.Field;

/** foundation SelectionController's private params (its cached layout coordinates and text layout), read by reflection. */
public final class SelectionControllerHandles {
    private static final Field PARAMS;

    static {
        try {
            PARAMS = SelectionController.class.getDeclaredField("params");
            PARAMS.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            // If the field is gone, the class fails to initialise, and later uses of the class
            // throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private SelectionControllerHandles() {
    }

    public static StaticTextSelectionParams params(SelectionController controller) {
        try {
            return (StaticTextSelectionParams) PARAMS.get(controller);
        } catch (IllegalAccessException e) {
            // The field was opened at load, so an access error here is unexpected and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
