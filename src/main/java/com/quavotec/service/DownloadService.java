package com.quavotec.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat$Builder;

import com.quavotec.MainActivity;
import com.quavotec.data.repository.SettingsRepository;

import java.util.ArrayList;

import app.download.ComponentOwner;
import app.download.ContextCombiner;
import app.download.CoroutineBuilders;
import app.download.DefaultDispatcher;
import app.download.DispatcherHolder;
import app.download.DispatchersHolder;
import app.download.DownloadStateObserver;
import app.download.ForegroundCompat;
import app.download.Intrinsics;
import app.download.JobFactory;
import app.download.JobHandle;
import app.download.NotificationAction;
import app.download.PendingState;
import app.download.ScopeFactory;
import app.download.ScopeHolder;
import app.download.ServiceComponent;
import app.download.ServiceComponentHolder;
import app.download.ServiceComponentManager;
import app.download.SingletonComponentImpl;
import app.download.TorrentEngine;

/**
 * Foreground service that keeps downloads running. It shows a notification with a single pause-all
 * or resume-all action and runs one DownloadStateObserver per instance.
 */
public final class DownloadService extends Service implements ComponentOwner {
    public static final int $stable;
    public volatile ServiceComponentManager componentManager;
    public TorrentEngine torrentEngine;
    public SettingsRepository settingsRepository;
    public boolean foregroundStarted;
    public boolean observing;
    public PendingState pendingState;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final ScopeHolder scope;

    static {
        $stable = 0;
    }

    /**
     * The supervisor job stops one failing child from cancelling the others. The whole scope is
     * cancelled in onDestroy.
     */
    public DownloadService() {
        JobHandle job = JobFactory.supervisorJob();
        DefaultDispatcher defaultDispatcher = DispatchersHolder.defaultDispatcher;
        scope = ScopeFactory.create(ContextCombiner.plus(job, DispatcherHolder.dispatcher));
    }

    public final Notification buildNotification(String text) {
        // Falls back to an explicit MainActivity intent when the package has no launch intent.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntentForPackage == null) {
            int stable = MainActivity.$stable;
            launchIntentForPackage = new Intent(this, MainActivity.class);
        }
        // 67108864 is PendingIntent.FLAG_IMMUTABLE, which API 31 and later require.
        PendingIntent activity = PendingIntent.getActivity(this, 0, launchIntentForPackage, 67108864);
        TorrentEngine engine = this.torrentEngine;
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("torrentEngine");
            throw null;
        }
        // Offer "pause all" while tasks are active, otherwise "resume all".
        boolean hasActiveTasks = engine.activeTasks.size() > 0;
        // The separate request codes 2001 and 2002 keep the two broadcast PendingIntents from
        // replacing each other. 201326592 is FLAG_IMMUTABLE combined with FLAG_UPDATE_CURRENT.
        PendingIntent pauseIntent = PendingIntent.getBroadcast(this, 2001,
                new Intent(this, DownloadNotificationReceiver.class).setAction("com.quavotec.action.PAUSE_ALL"), 201326592);
        PendingIntent resumeIntent = PendingIntent.getBroadcast(this, 2002,
                new Intent(this, DownloadNotificationReceiver.class).setAction("com.quavotec.action.RESUME_ALL"), 201326592);
        NotificationCompat$Builder builder = new NotificationCompat$Builder(this, "download_channel");
        ArrayList actions = builder.mActions;
        builder.mContentTitle = NotificationCompat$Builder.limitCharSequenceLength("\u5373\u53d6");
        builder.mContentText = NotificationCompat$Builder.limitCharSequenceLength(text);
        builder.mNotification.icon = android.R.drawable.stat_sys_download;
        builder.mContentIntent = activity;
        // Flag 2 marks the notification as ongoing. Silent means rebuilding it makes no sound.
        builder.setFlag(2, true);
        builder.mPriority = -1;
        builder.mSilent = true;
        // Only one action is attached, and it is chosen at build time. The notification must be
        // rebuilt when activeTasks changes, or the button shows the wrong action.
        if (hasActiveTasks) {
            actions.add(new NotificationAction(android.R.drawable.ic_media_pause, "\u6682\u505c\u5168\u90e8", pauseIntent));
        } else {
            actions.add(new NotificationAction(android.R.drawable.ic_media_play, "\u7ee7\u7eed\u5168\u90e8", resumeIntent));
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    /**
     * Fields are injected once, before super.onCreate() and before buildNotification reads
     * torrentEngine.
     */
    public final void injectAndCreate() {
        if (!injected) {
            injected = true;
            SingletonComponentImpl singletonComponent = ((ServiceComponentHolder) (ServiceComponent) generatedComponent()).singletonComponent;
            torrentEngine = (TorrentEngine) singletonComponent.torrentEngineProvider.get();
            settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
        }
        super.onCreate();
    }

    /**
     * Double-checked creation on a volatile field, so there is one ServiceComponentManager per
     * service.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void startForegroundWithNotification(String text) {
        try {
            Notification notification = buildNotification(text);
            int sdkInt = Build.VERSION.SDK_INT;
            // API 34 and above and API 29 and above start through ForegroundCompat. Older versions
            // use startForeground with notification id 1001.
            if (sdkInt >= 29) {
                if (sdkInt >= 34) {
                    ForegroundCompat.startForegroundApi34(this, notification);
                } else if (sdkInt >= 29) {
                    ForegroundCompat.startForegroundApi29(this, notification);
                } else {
                    startForeground(1001, notification);
                }
            } else {
                startForeground(1001, notification);
            }
            // Set only when no exception was thrown; onStartCommand retries while this is false.
            foregroundStarted = true;
        } catch (Exception e) {
            Log.e("DownloadService", "startForeground failed", e);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is start-only.
        return null;
    }

    @Override
    public final void onCreate() {
        injectAndCreate();
        startForegroundWithNotification("\u5373\u53d6\u4e0b\u8f7d\u670d\u52a1\u8fd0\u884c\u4e2d");
        // The observing flag keeps it to one observer per instance, since both onCreate and
        // onStartCommand can launch it.
        if (!observing) {
            observing = true;
            DownloadStateObserver observer = new DownloadStateObserver(this, null);
            CoroutineBuilders.launch(scope, null, null, observer, 3);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling the scope stops the observer and every other coroutine launched in it.
        ScopeFactory.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Retries the foreground start if it failed in onCreate.
        if (!foregroundStarted) {
            startForegroundWithNotification("\u5373\u53d6\u4e0b\u8f7d\u670d\u52a1\u8fd0\u884c\u4e2d");
        }
        if (!observing) {
            observing = true;
            DownloadStateObserver observer = new DownloadStateObserver(this, null);
            CoroutineBuilders.launch(scope, null, null, observer, 3);
        }
        // START_STICKY
        return 1;
    }
}
