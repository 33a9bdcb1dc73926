/*
 * A runnable future whose work lives in a volatile TaskSlot built from the callable. run executes
 * that slot, and both run and afterDone clear it. Cancellation is read from the inherited value
 * field, which isCancelled and afterDone test for CancelledState.
 */
package app.download;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture extends FutureBase implements RunnableFuture, Cancellable {
    public volatile TaskSlot task;

    public TaskFuture(Callable callable) {
        this.task = new TaskSlot(this, callable);
    }

    @Override
    public final void afterDone() {
        Object value = this.value;
        if (value instanceof CancelledState && ((CancelledState) value).mayInterruptIfRunning) {
            // Only a cancellation requested with mayInterruptIfRunning reaches the task itself. In
            // every case the slot is then dropped, so the callable is no longer referenced.
            CancellableTask task = this.task;
            if (task != null) {
                task.cancel();
            }
        }
        this.task = null;
    }

    @Override
    public final boolean isCancelled() {
        if (this.value instanceof CancelledState) {
            return true;
        }
        return false;
    }

    @Override
    public final String pendingToString() {
        TaskSlot taskSlot = this.task;
        if (taskSlot != null) {
            return "task=[" + taskSlot + "]";
        }
        return super.pendingToString();
    }

    @Override
    public final void run() {
        // The volatile field is read once into a local so the null check and the call see the same
        // slot. Clearing it afterwards makes a later run do nothing, but an exception thrown by
        // task.run() skips the clear.
        CancellableTask task = this.task;
        if (task != null) {
            task.run();
        }
        this.task = null;
    }
}
