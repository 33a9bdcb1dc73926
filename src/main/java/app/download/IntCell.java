package app.download;

import androidx.compose.runtime.MutableIntState;

/** A MutableIntState of the player's controls panel (the controls' auto-hide key). */
public interface IntCell extends MutableIntState {
}
