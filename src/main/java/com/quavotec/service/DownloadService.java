/*
 * Foreground service that keeps downloads running. On creation it takes TorrentEngine and
 * SettingsRepository from the Hilt singleton component and enters the foreground with an ongoing
 * notification. It also launches one DownloadStateObserver in its own coroutine scope. The
 * notification carries one action, a broadcast to DownloadNotificationReceiver that pauses or
 * resumes every task, chosen by whether the engine has active tasks when the notification is
 * built. onStartCommand repeats only the steps that have not yet succeeded, and onDestroy cancels
 * the scope.
 */
package com.quavotec.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.quavotec.MainActivity;
import com.quavotec.data.repository.SettingsRepository;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;

import app.download.DownloadStateObserver;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import app.download.ServiceComponentHolder;
import app.download.SingletonComponentImpl;
import app.download.TorrentEngine;

public final class DownloadService extends Service implements GeneratedComponentManager {
    public static final int $stable;
    public volatile ServiceComponentManager componentManager;
    public TorrentEngine torrentEngine;
    public SettingsRepository settingsRepository;
    /**
     * Stays false if startForeground threw, so the next onStartCommand tries again.
     */
    public boolean foregroundStarted;
    /**
     * Set before the launch, so the observer is started only once.
     */
    public boolean observing;
    public Job pendingState;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope. Work runs on
     * the default dispatcher until onDestroy cancels the scope.
     */
    public final CoroutineScope serviceScope;

    static {
        $stable = 0;
    }

    public DownloadService() {
        Job job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        serviceScope = CoroutineScopeKt.CoroutineScope(job.plus(defaultDispatcher));
    }

    /**
     * Starts the service in the foreground (the engine calls this on every start); the
     * notification channel is made first.
     */
    public static void start(Context context) {
        // Notification channels exist only from API 26. The id must match the channel id that
        // buildNotification passes to its builder.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("download_channel", "\u5373\u53d6\u4e0b\u8f7d", NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
    }

    public final Notification buildNotification(String text) {
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Falls back to an explicit MainActivity intent when the package reports no launcher
        // activity.
        if (launchIntentForPackage == null) {
            int stable = MainActivity.$stable;
            launchIntentForPackage = new Intent(this, MainActivity.class);
        }
        PendingIntent activity = PendingIntent.getActivity(this, 0, launchIntentForPackage, 67108864);
        TorrentEngine engine = this.torrentEngine;
        // Calling this before injection has run throws here.
        if (engine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("torrentEngine");
            throw null;
        }
        // Offer "pause all" while tasks are active, otherwise "resume all".
        boolean hasActiveTasks = engine.getActiveIds().size() > 0;
        // Both pending broadcasts are built every time, but only one is attached. Each has its own
        // request code and action.
        PendingIntent pauseIntent = PendingIntent.getBroadcast(this, 2001,
                new Intent(this, DownloadNotificationReceiver.class).setAction("com.quavotec.action.PAUSE_ALL"), 201326592);
        PendingIntent resumeIntent = PendingIntent.getBroadcast(this, 2002,
                new Intent(this, DownloadNotificationReceiver.class).setAction("com.quavotec.action.RESUME_ALL"), 201326592);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download_channel");
        builder.setContentTitle("\u5373\u53d6");
        builder.setContentText(text);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentIntent(activity);
        // Ongoing notification. Silent means rebuilding it makes no sound.
        builder.setOngoing(true);
        builder.setPriority(-1);
        builder.setSilent(true);
        if (hasActiveTasks) {
            builder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_pause, "\u6682\u505c\u5168\u90e8", pauseIntent));
        } else {
            builder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_play, "\u7ee7\u7eed\u5168\u90e8", resumeIntent));
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    /**
     * Injection happens at most once, but super.onCreate() runs on every call.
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

    @Override
    public final Object generatedComponent() {
        // Double-checked on the volatile componentManager, so concurrent callers share one
        // ServiceComponentManager.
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

    public final void startForegroundWithText(String text) {
        try {
            // Any exception from building the notification or starting the foreground is logged
            // and not rethrown.
            Notification notification = buildNotification(text);
            int sdkInt = Build.VERSION.SDK_INT;
            // API 29 and above start with the data-sync service type. Older versions use
            // startForeground with notification id 1001.
            if (sdkInt >= 29) {
                if (sdkInt >= 34) {
                    ServiceCompat.startForeground(this, 1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else if (sdkInt >= 29) {
                    ServiceCompat.startForeground(this, 1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(1001, notification);
                }
            } else {
                startForeground(1001, notification);
            }
            foregroundStarted = true;
        } catch (Exception e) {
            Log.e("DownloadService", "startForeground failed", e);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start the service.
        return null;
    }

    @Override
    public final void onCreate() {
        // Injection must come first because buildNotification reads torrentEngine.
        injectAndCreate();
        startForegroundWithText("\u5373\u53d6\u4e0b\u8f7d\u670d\u52a1\u8fd0\u884c\u4e2d");
        if (!observing) {
            observing = true;
            DownloadStateObserver observer = new DownloadStateObserver(this);
            BuildersKt.launch(serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, observer);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels the observer and every other coroutine in serviceScope.
        CoroutineScopeKt.cancel(serviceScope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground branch retries only after a failed attempt. The observer branch stays
        // idle because onCreate always sets observing.
        if (!foregroundStarted) {
            startForegroundWithText("\u5373\u53d6\u4e0b\u8f7d\u670d\u52a1\u8fd0\u884c\u4e2d");
        }
        if (!observing) {
            observing = true;
            DownloadStateObserver observer = new DownloadStateObserver(this);
            BuildersKt.launch(serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, observer);
        }
        // START_STICKY
        return 1;
    }
}
