package app.download;

import androidx.compose.runtime.MutableState;

/** A MutableState handed to the player's controls panel (PlayerControlsContent); made by StateCells. */
public interface StateCell<T> extends MutableState<T>, ReadableCell<T>, HK<T> {
}
