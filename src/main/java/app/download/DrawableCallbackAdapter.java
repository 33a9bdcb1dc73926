/*
 * Bridges Android Drawable callbacks to a DrawableStateHolder. Each invalidation increments an
 * observable counter and refreshes the stored intrinsic size. Scheduling and unscheduling of
 * animation frames are forwarded to the Handler held in StateDefaults.MAIN_HANDLER.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final DrawableStateHolder stateHolder;

    public DrawableCallbackAdapter(DrawableStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable d) {
        PackedSize intrinsicSize;
        Intrinsics.checkNotNullParameter(d, "d");
        DrawableStateHolder drawableStateHolder = this.stateHolder;
        // The counter gets a new value on every invalidation, so observers of it are notified even
        // when nothing else in the state changed.
        drawableStateHolder.invalidateCount.setValue(Integer.valueOf(((Number) drawableStateHolder.invalidateCount.getValue()).intValue() + 1));
        Object obj = StateDefaults.MAIN_HANDLER;
        // The size is read from the holder's drawable, not from the d argument.
        Drawable drawable = drawableStateHolder.drawable;
        // A negative intrinsic width or height means the drawable has no intrinsic size, so a
        // fixed packed constant is stored instead of real dimensions.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            intrinsicSize = new PackedSize(SizePacking.packIntSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        } else {
            intrinsicSize = new PackedSize(9205357640488583168L);
        }
        drawableStateHolder.intrinsicSize.setValue(intrinsicSize);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable d, Runnable what, long when) {
        // Per the Drawable.Callback contract, when is an uptime-millis timestamp, which matches
        // what Handler.postAtTime expects.
        Intrinsics.checkNotNullParameter(d, "d");
        Intrinsics.checkNotNullParameter(what, "what");
        ((Handler) ((HandlerHolder) StateDefaults.MAIN_HANDLER).getValue()).postAtTime(what, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable d, Runnable what) {
        // Removes every pending post of this runnable from the shared handler, regardless of which
        // drawable scheduled it.
        Intrinsics.checkNotNullParameter(d, "d");
        Intrinsics.checkNotNullParameter(what, "what");
        ((Handler) ((HandlerHolder) StateDefaults.MAIN_HANDLER).getValue()).removeCallbacks(what);
    }
}
