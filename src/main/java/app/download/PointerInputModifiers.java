package app.download;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import kotlin.jvm.functions.Function2;

public abstract class PointerInputModifiers {
    public static final PointerInputHolder DefaultPointerInput = new PointerInputHolder(PointerDefaults.zero, null);

    /**
     * The handler coroutine restarts when key changes. An equal key keeps it running.
     */
    public static final UiModifier pointerInput(UiModifier modifier, Object key, Function2 pointerInputHandler) {
        return modifier.then(new SuspendPointerInputElement(key, null, pointerInputHandler, 6));
    }
}
