package app.download;

import kotlin.jvm.internal.Intrinsics;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * Forwards every call to delegate and returns the delegate's own result. Chained calls therefore
 * continue on the delegate, not on this wrapper. delegate is public and mutable, so reassigning it
 * redirects later calls.
 */
public final class ForwardingTimeout
extends IoTimeout {
    public IoTimeout delegate;

    public ForwardingTimeout(IoTimeout delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final IoTimeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final IoTimeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final IoTimeout deadline(long nanoTime) {
        return this.delegate.deadline(nanoTime);
    }

    @Override
    public final IoTimeout timeout(long duration, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        return this.delegate.timeout(duration, timeUnit);
    }
}
