/*
 * Choreographer frame callback that passes the frame time in nanoseconds to a callback. It then
 * resumes a cancellable continuation with the callback's result, or with a failure if the callback
 * throws.
 */
package app.download;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiFrameClock;
import kotlinx.coroutines.CancellableContinuation;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final int kind;
    public final CancellableContinuation handler;
    public final Function1 callback;
    /**
     * This constructor sets kind 0 and does not store frameClockOwner.
     */
    public FrameCallbackAdapter(CancellableContinuation eventChannel, AndroidUiFrameClock frameClockOwner, Function1 callback) {
        this.kind = 0;
        this.handler = eventChannel;
        this.callback = callback;
    }
    @Override
    public final void doFrame(long j) {
        Object obj;
        // Both branches invoke the callback and resume the continuation the same way. The only
        // difference is that kind 1 reads FrameDispatcher.INSTANCE first.
        switch (this.kind) {
            case 0:
                try {
                    obj = this.callback.invoke(Long.valueOf(j));
                } catch (Throwable th) {
                    // A thrown Throwable is wrapped as a failure result, so the awaiting coroutine
                    // resumes with that exception instead of the frame callback throwing.
                    obj = ResultKt.createFailure(th);
                }
                this.handler.resumeWith(obj);
                return;
            default:
                FrameDispatcher dispatcher = FrameDispatcher.INSTANCE;
                try {
                    obj = this.callback.invoke(Long.valueOf(j));
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                this.handler.resumeWith(obj);
                return;
        }
    }
    public FrameCallbackAdapter(CancellableContinuation eventChannel, Function1 callback) {
        this.kind = 1;
        this.handler = eventChannel;
        this.callback = callback;
    }
}
