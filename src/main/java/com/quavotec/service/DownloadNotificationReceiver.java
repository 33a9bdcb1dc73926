/*
 * Handles the pause-all and resume-all actions sent from the download notification. On each
 * broadcast it first looks up the shared TorrentEngine from the application's Hilt singleton
 * component, at most once per receiver instance. It then launches the matching task in the
 * engine's own coroutine scope. Null or unknown actions do nothing.
 */
package com.quavotec.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.PauseAllActiveTask;
import app.download.ResumeAllActiveTask;
import app.download.SingletonComponentImpl;
import app.download.TorrentEngine;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DownloadNotificationReceiver extends BroadcastReceiver {
    public TorrentEngine torrentEngine;
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    /**
     * Double-checked on the volatile flag, so concurrent calls look the engine up only once;
     * intent is unused. Throws IllegalArgumentException when the application does not provide a
     * generated component.
     */
    public final void inject(Context context, Intent intent) {
        if (!injected) {
            Object lock;
            lock = this.injectedLock;
            synchronized (lock) {
                if (!injected) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    boolean isComponentOwner = application instanceof GeneratedComponentManager;
                    Class applicationClass = application.getClass();
                    if (!isComponentOwner) {
                        throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                                + applicationClass);
                    }
                    // The engine comes from the singleton component's provider, the same provider
                    // DownloadService uses.
                    this.torrentEngine = (TorrentEngine) ((SingletonComponentImpl) ((GeneratedComponentManager) application).generatedComponent()).torrentEngineProvider.get();
                    injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Must run before the switch, because torrentEngine is set only here.
        inject(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.quavotec.action.PAUSE_ALL": {
                    TorrentEngine engine = this.torrentEngine;
                    if (engine == null) {
                        // After a successful inject this cannot happen. The throw null only
                        // satisfies the compiler after a call that always throws.
                        Intrinsics.throwUninitializedPropertyAccessException("torrentEngine");
                        throw null;
                    }
                    PauseAllActiveTask pauseTask = new PauseAllActiveTask(engine);
                    // Launched in engine.scope rather than anything tied to the receiver, so the
                    // work continues after onReceive returns.
                    BuildersKt.launch(engine.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pauseTask);
                    break;
                }
                case "com.quavotec.action.RESUME_ALL": {
                    TorrentEngine engine = this.torrentEngine;
                    if (engine == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("torrentEngine");
                        throw null;
                    }
                    ResumeAllActiveTask resumeTask = new ResumeAllActiveTask(engine);
                    BuildersKt.launch(engine.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resumeTask);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
