package com.quavotec;

import android.app.Application;

import app.download.SingletonComponentImpl;
import app.download.TorrentEngine;
import com.xunlei.downloadlib.XLDownloadManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Application. It owns the singleton component (database, DAO, settings, network state and,
 * as they come in, the download engine and the plugins) and sets its injected fields in onCreate.
 */
public class JiquApp extends Application implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_FLAG = 0;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new SingletonComponentImpl(this));

    /** Set once the download engine start-up has run (AppStartupCoroutine), under this app's lock. */
    public boolean isInitialized;

    /** The download engine, injected in onCreate; AppStartupCoroutine warms it up. */
    public TorrentEngine torrentEngine;

    /** Starts the download SDK with the application context. */
    public final void initThunderSdk() {
        XLDownloadManager.setContext(this);
    }

    @Override
    public void onCreate() {
        ((SingletonComponentImpl) generatedComponent()).injectJiquApp(this);
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
