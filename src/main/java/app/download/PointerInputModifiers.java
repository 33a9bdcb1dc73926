/*
 * Offers an empty PointerEvent constant and a static pointerInput helper that passes the modifier,
 * key and handler unchanged to the Compose suspending pointer-input function.
 */
package app.download;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public abstract class PointerInputModifiers {
    /**
     * Carries no pointer changes and no platform event.
     */
    public static final PointerEvent DefaultPointerInput = new PointerEvent(CollectionsKt.emptyList(), null);

    public static final Modifier pointerInput(Modifier modifier, Object key, Function2 pointerInputHandler) {
        return SuspendingPointerInputFilterKt.pointerInput(modifier, key, pointerInputHandler);
    }
}
