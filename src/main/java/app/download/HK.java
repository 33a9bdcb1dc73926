package app.download;

import androidx.compose.runtime.MutableState;

/** A MutableState as the episode rows (PlaylistItemContent) hold it; StateCells make them. */
public interface HK<T> extends MutableState<T> {
}
