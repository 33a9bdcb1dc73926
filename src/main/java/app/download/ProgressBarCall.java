package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Calls the compiled seek bar (PlayerUtilsKt.PlayerProgressBar) with the composer and $changed PlayerUtils.ProgressBar is given. */
final class ProgressBarCall {
    private ProgressBarCall() {}

    static void call(long color, long position, long buffered, long duration, boolean isSeeking, float fraction,
            Function1 onSeekStart, Function1 onSeek, Function1 onSeekEnd, Modifier modifier, Composer composer, int changed) {
        PlayerUtilsKt.PlayerProgressBar(color, position, buffered, duration, isSeeking, fraction, onSeekStart, onSeek,
                onSeekEnd, modifier, composer, changed);
    }
}
