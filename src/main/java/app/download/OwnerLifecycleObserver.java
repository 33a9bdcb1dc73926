/*
 * A DefaultLifecycleObserver whose onCreate and onDestroy only reject a null owner, while onStart
 * and onStop do nothing. Implementers override just the callbacks they need.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface OwnerLifecycleObserver extends DefaultLifecycleObserver {
    @Override
    default void onCreate(LifecycleOwner lifecycleOwner) {
        // Throws if the owner is null; otherwise nothing happens.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override
    default void onDestroy(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override
    default void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    default void onStop(LifecycleOwner lifecycleOwner) {
    }
}
