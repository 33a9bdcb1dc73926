package app.download;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** Whether an overlay covers the main screen; the bottom bar hides while it is shown. */
public final class OverlayState {
    public final MutableState<Boolean> shown = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
}
