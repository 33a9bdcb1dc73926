/*
 * A WindowInfo whose focus flag lives in a Compose snapshot state that starts false, so
 * composables that read isWindowFocused recompose when the flag is written.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.WindowInfo;

public final class ToggleState implements WindowInfo {
    /**
     * neverEqualPolicy makes every write count as a change, even when the new value equals the old
     * one. This state is static and shared by all instances.
     */
    public static final MutableState COUNTER_STATE = SnapshotStateKt.mutableStateOf(CommonUtils.keyboardModifiers(0), SnapshotStateKt.neverEqualPolicy());
    public final MutableState value = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.neverEqualPolicy());

    public final boolean isWindowFocused() {
        return ((Boolean) this.value.getValue()).booleanValue();
    }
}
