package app.download;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

/**
 * A single tap on the player (posted 300 ms late by PlayerGestureListener, so a second tap can
 * cancel it): flips the controls' visibility and, when that shows them, bumps their auto-hide key.
 * It is DispatchRunnable kind 19, whose other kinds call R8-synthetic media3 members that don't
 * exist.
 */
public final class ControlsToggle implements Runnable {
    public final MutableState controlsVisible;
    public final MutableIntState controlsTimer;

    public ControlsToggle(MutableState controlsVisible, MutableIntState controlsTimer) {
        this.controlsVisible = controlsVisible;
        this.controlsTimer = controlsTimer;
    }

    @Override
    public final void run() {
        // The counter goes up only when the flip makes the value true, so it counts off-to-on
        // changes.
        this.controlsVisible.setValue(!(Boolean) this.controlsVisible.getValue());
        if ((Boolean) this.controlsVisible.getValue()) {
            this.controlsTimer.setIntValue(this.controlsTimer.getIntValue() + 1);
        }
    }
}
