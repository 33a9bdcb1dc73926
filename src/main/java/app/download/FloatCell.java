package app.download;

import androidx.compose.runtime.MutableFloatState;

/** A MutableFloatState of the player's controls panel (seek fraction, playback speed), read as floatValue(). */
public interface FloatCell extends MutableFloatState {
    default float floatValue() {
        return getFloatValue();
    }
}
