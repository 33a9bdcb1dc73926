package app.download;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers the back callback with the platform dispatcher when the owner reaches ON_CREATE. Every
 * other event is ignored, so nothing is unregistered here.
 */
public final class BackInvokeObserver implements LifecycleObserver {
    public final BackCallback callback;
    public final DispatcherSource dispatcherSource;

    public BackInvokeObserver(BackCallback backCallback, DispatcherSource dispatcherSource) {
        this.callback = backCallback;
        this.dispatcherSource = dispatcherSource;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        BackCallback backCallback = this.callback;
        DispatcherSource dispatcherSource = this.dispatcherSource;
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher dispatcher = BackDispatcherApi.INSTANCE.getDispatcher(dispatcherSource);
            // A null dispatcher throws here, before anything is stored or registered.
            Intrinsics.checkNotNullParameter(dispatcher, "invoker");
            backCallback.dispatcher = dispatcher;
            backCallback.register(backCallback.callbackRef);
        }
    }
}
