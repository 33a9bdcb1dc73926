package com.quavotec;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.download.ActivityComponentImpl;
import app.download.AppStartupCoroutine;
import app.download.DownloadViewModel2;
import app.download.IncomingLinkBus;
import app.download.MainActivityInjector;
import app.download.PluginConfigRepo;
import app.download.SingletonComponentImpl;
import com.quavotec.data.repository.SettingsRepository;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The app's one activity. Its screens come with the app shell; for now it holds what
 * DownloadService names (the class, for the notification's fallback intent, and $stable), the
 * fields MainActivityInjector sets when its context is available (as Hilt's generated base class
 * registers it) and the home view model, which runs from the start; it puts the link it is opened
 * with on the IncomingLinkBus, and runs the app's start-up once the first-run consent is stored.
 */
public class MainActivity extends ComponentActivity {
    public static final int $stable = 0;

    /** Set by MainActivityInjector once the fields below are injected. */
    public boolean componentReady;
    /** The settings store (SettingsLoadTask records the first-run consent through it). */
    public SettingsRepository settingsRepository;
    /** The app's one PluginConfigRepo. */
    public PluginConfigRepo configRepository;
    public IncomingLinkBus incomingLinkBus;
    /** The home screen's view model, kept in this activity's ViewModelStore. */
    public DownloadViewModel2 homeViewModel;
    /** The first-run consent as stored (null until read); AppStartupCoroutine starts the app once it holds true. */
    public final MutableState<Boolean> consent = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    private ActivityComponentManager componentManager;

    public MainActivity() {
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    /** This activity's component, built by Hilt's ActivityComponentManager from JiquApp's. */
    public final Object getComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    public final SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                SingletonComponentImpl app = ((ActivityComponentImpl) getComponent()).appComponent;
                return (T) new DownloadViewModel2(app.downloadTaskDaoProvider.get(), app.torrentEngineProvider.get(), settingsRepository, configRepository, incomingLinkBus);
            }
        }).get(DownloadViewModel2.class);
        postLink(getIntent());
        // Each stored consent value runs the start-up (permissions, analytics, download SDK and
        // engine), which does its work only when the consent is true.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, start) -> settingsRepository.setting5.collect((agreed, emitted) -> {
                    consent.setValue((Boolean) agreed);
                    BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppStartupCoroutine(this, consent, null));
                    return Unit.INSTANCE;
                }, (Continuation) start));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        postLink(intent);
    }

    /** A VIEW intent's data or a SEND intent's text goes on the bus. */
    private void postLink(Intent intent) {
        String link = Intent.ACTION_SEND.equals(intent.getAction()) ? intent.getStringExtra(Intent.EXTRA_TEXT) : intent.getDataString();
        if (link != null && !link.isBlank()) {
            incomingLinkBus.post(link.trim());
        }
    }
}
