/*
 * Timeout that forwards each overridden call to delegate, a public field that can be replaced
 * while the wrapper is in use. The setters return the delegate's own result, so chained calls
 * continue on the delegate rather than on this wrapper.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okio.Timeout;

public final class ForwardingTimeout
extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final Timeout deadlineNanoTime(long nanoTime) {
        return this.delegate.deadlineNanoTime(nanoTime);
    }

    /**
     * Only the unit is null-checked here; the duration is passed on as is.
     */
    @Override
    public final Timeout timeout(long duration, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        return this.delegate.timeout(duration, timeUnit);
    }
}
