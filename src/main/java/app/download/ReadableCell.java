package app.download;

import androidx.compose.runtime.State;

/** A state the player's controls panel only reads (PlayerControlsContent's episode list). */
public interface ReadableCell<T> extends State<T> {
}
