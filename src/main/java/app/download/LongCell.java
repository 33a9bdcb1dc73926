package app.download;

import androidx.compose.runtime.MutableLongState;

/** A MutableLongState of the player's controls panel (position, buffered position, duration), read as longValue(). */
public interface LongCell extends MutableLongState {
    default long longValue() {
        return getLongValue();
    }
}
