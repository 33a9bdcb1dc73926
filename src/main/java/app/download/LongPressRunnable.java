package app.download;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;

import kotlin.jvm.internal.Ref;

/**
 * Posted by PlayerGestureListener on down, after the long-press timeout: unless the finger has
 * started a drag, the player runs at the boosted speed until up, cancel or a drag restores the
 * user's speed.
 */
public final class LongPressRunnable implements Runnable {
    public final Ref.BooleanRef dragging;
    public final Player player;
    public final MutableState speedBoosted;
    /** The tag of the lambda group this body came from (7). */
    public final int kind;

    public LongPressRunnable(Ref.BooleanRef dragging, Player player, MutableState speedBoosted, int kind) {
        this.dragging = dragging;
        this.player = player;
        this.speedBoosted = speedBoosted;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!this.dragging.element) {
            this.speedBoosted.setValue(Boolean.TRUE);
            // Double speed while the finger is held.
            this.player.setPlaybackSpeed(2f);
        }
    }
}
