/*
 * Runs a coroutine only between two chosen lifecycle events. On startEvent it launches a
 * JobCoroutine, built from the mutex and runner, in scope and keeps the resulting Job in
 * jobHolder. On stopEvent it cancels and clears that Job. On ON_DESTROY it resumes destroyChannel
 * so a suspended caller can continue. The start branch returns at once, so if startEvent were
 * ON_DESTROY the continuation would not be resumed.
 */
package app.download;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class LifecycleJobObserver implements LifecycleEventObserver {
    public final Lifecycle.Event startEvent;
    public final ValueHolder jobHolder;
    public final CoroutineScope scope;
    public final Lifecycle.Event stopEvent;
    public final CancellableContinuation destroyChannel;
    public final Mutex contextElement;
    public final Function2 runner;

    public LifecycleJobObserver(
        Lifecycle.Event startEvent,
        ValueHolder jobHolder,
        CoroutineScope scope,
        Lifecycle.Event stopEvent,
        CancellableContinuation destroyChannel,
        Mutex contextElement,
        Function2 runner
    ) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.stopEvent = stopEvent;
        this.destroyChannel = destroyChannel;
        this.contextElement = contextElement;
        this.runner = runner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ValueHolder jobHolder = this.jobHolder;
        if(event == this.startEvent) {
            JobCoroutine block = new JobCoroutine(this.contextElement, this.runner, null);
            jobHolder.value = Utils.launch(this.scope, null, null, block, 3);
            return;
        }

        if(event == this.stopEvent) {
            Job cancellable = (Job) jobHolder.value;
            if(cancellable != null) {
                cancellable.cancel(null);
            }

            // The slot is cleared even when it held no Job, so a repeated stopEvent finds null and
            // does nothing.
            jobHolder.value = null;
        }

        // This check is not exclusive with the stop branch. If stopEvent is ON_DESTROY, the Job is
        // cancelled and the continuation resumed in the same call.
        if(event == Lifecycle.Event.ON_DESTROY) {
            Unit unit = Unit.INSTANCE;
            this.destroyChannel.resumeWith(unit);
        }
    }
}
