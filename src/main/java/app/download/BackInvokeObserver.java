/*
 * Links an activity's platform back-invoked dispatcher to an androidx OnBackPressedDispatcher once
 * the observed lifecycle is created. The class is registered as a lifecycle observer.
 * onStateChanged ignores every event except ON_CREATE. On that event it reads dispatcherSource's
 * OnBackInvokedDispatcher and hands it to the dispatcher stored in the field named callback.
 */
package app.download;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokeObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher callback;
    public final ComponentActivity dispatcherSource;

    public BackInvokeObserver(OnBackPressedDispatcher backCallback, ComponentActivity dispatcherSource) {
        this.callback = backCallback;
        this.dispatcherSource = dispatcherSource;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        OnBackPressedDispatcher backCallback = this.callback;
        ComponentActivity dispatcherSource = this.dispatcherSource;
        if (event == Lifecycle.Event.ON_CREATE) {
            // Only ON_CREATE gets here, so the link is made once per creation.
            // getOnBackInvokedDispatcher is a platform call available from API 33, and a null
            // result fails the check below before the androidx dispatcher is touched.
            OnBackInvokedDispatcher dispatcher = dispatcherSource.getOnBackInvokedDispatcher();
            Intrinsics.checkNotNullParameter(dispatcher, "invoker");
            backCallback.setOnBackInvokedDispatcher(dispatcher);
        }
    }
}
