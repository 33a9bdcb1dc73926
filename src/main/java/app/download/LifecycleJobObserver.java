package app.download;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs a job between two chosen lifecycle events and signals a channel on destroy.
 */
public final class LifecycleJobObserver implements LifecycleObserver {
    public final LifecycleEvent startEvent;
    public final ValueHolder jobHolder;
    public final CoroutineScope scope;
    public final LifecycleEvent stopEvent;
    public final EventChannel destroyChannel;
    public final CoroutineContextElement contextElement;
    public final ConditionalRunner runner;

    public LifecycleJobObserver(
        LifecycleEvent startEvent,
        ValueHolder jobHolder,
        CoroutineScope scope,
        LifecycleEvent stopEvent,
        EventChannel destroyChannel,
        CoroutineContextElement contextElement,
        ConditionalRunner runner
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
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        ValueHolder jobHolder = this.jobHolder;
        if(event == this.startEvent) {
            JobCoroutine block = new JobCoroutine(this.contextElement, this.runner, null);
            // The launched job is kept so that the stop event can cancel it.
            jobHolder.value = Utils.launch(this.scope, null, null, block, 3);
            return;
        }

        // These checks are not exclusive: if the stop event is ON_DESTROY, one event both cancels
        // the job and sends the destroy signal.
        if(event == this.stopEvent) {
            Cancellable cancellable = (Cancellable) jobHolder.value;
            if(cancellable != null) {
                cancellable.cancel(null);
            }

            // Cleared so that a later stop finds nothing to cancel.
            jobHolder.value = null;
        }

        if(event == LifecycleEvent.ON_DESTROY) {
            Unit unit = Unit.INSTANCE;
            this.destroyChannel.send(unit);
        }
    }
}
