package app.download;

import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider_androidKt;

/** foundation's internal alignPopupAxis, public in bytecode, for Kotlin callers that can't name it. */
public final class PopupAxisHandles {
    private PopupAxisHandles() {
    }

    public static int alignPopupAxis(int position, int popupLength, int windowLength, boolean closeAffinity) {
        return ContextMenuPopupPositionProvider_androidKt.alignPopupAxis(position, popupLength, windowLength, closeAffinity);
    }
}
