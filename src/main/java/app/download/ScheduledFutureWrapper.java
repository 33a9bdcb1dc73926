/*
 * Combines a ListenableFuture that supplies the result with a ScheduledFuture that supplies
 * timing, and presents both as one ListenableScheduledFuture. Result, completion state,
 * cancellation state and listeners come from the inner future, while delay and ordering come from
 * the scheduled one. Cancelling goes to the inner future first and reaches the scheduled one only
 * when that succeeds.
 */
package app.download;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.collect.ForwardingObject;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableScheduledFuture;

public final class ScheduledFutureWrapper extends ForwardingObject implements ScheduledFuture, ListenableScheduledFuture, Future {
    public final ListenableFuture innerFuture;
    public final ScheduledFuture scheduledFuture;

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.innerFuture.addListener(runnable, executor);
    }

    public final boolean cancelInner(boolean mayInterruptIfRunning) {
        return this.innerFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // If the inner future is already done or cancelled, cancel returns false and the scheduled
        // task is left alone; otherwise both are cancelled with the same interrupt flag.
        boolean cancelled = cancelInner(mayInterruptIfRunning);
        if (cancelled) {
            this.scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering among delayed tasks follows the scheduled future, so the argument must be a
        // Delayed or the cast throws ClassCastException.
        return this.scheduledFuture.compareTo((Delayed) obj);
    }

    @Override
    public final Object delegate() {
        // ForwardingObject uses this delegate, so toString shows the inner future.
        return this.innerFuture;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.innerFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.innerFuture.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.innerFuture.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.innerFuture.get(timeout, timeUnit);
    }

    public ScheduledFutureWrapper(ListenableFuture innerFuture, ScheduledFuture scheduledFuture) {
        this.innerFuture = innerFuture;
        this.scheduledFuture = scheduledFuture;
    }
}
