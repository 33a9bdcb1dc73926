package com.quavotec;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavHostController;

import app.download.ActivityComponentImpl;
import app.download.AppState;
import app.download.AppStartupCoroutine;
import app.download.JiquThemeKt;
import app.download.MainScreenContent;
import app.download.NavigationLambda;
import app.download.OverlayState;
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
import kotlinx.coroutines.flow.FlowKt;

/**
 * The app's one activity. Its content is the theme around the main screen (MainScreenContent tag
 * 0: the navigation host from the splash, the update dialog, the bottom bar). It holds what
 * DownloadService names (the class, for the notification's fallback intent, and $stable), the
 * fields MainActivityInjector sets when its context is available (as Hilt's generated base class
 * registers it) and the home view model, which runs from the start; a magnet link it is opened
 * with waits in pendingMagnetUri for the main screen, other links go on the IncomingLinkBus, and
 * it runs the app's start-up once the first-run consent is stored.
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
    /** The magnet link a VIEW intent opened the activity with, until the main screen opens the parse route for it. */
    public final MutableState<String> pendingMagnetUri = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** Whether an overlay covers the main screen (the bottom bar hides then). */
    public final OverlayState overlayState = new OverlayState();
    /** The main screen's navigation controller, once its deep-link effect runs (the start and tests read the route from it). */
    public NavHostController navController;
    /** The request code of the activity's permission and picker requests. */
    public static final int REQUEST_CODE = 1001;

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
        if (savedInstanceState == null) {
            postLink(getIntent());
        }
        // The screen: the theme around the main screen (MainScreenContent tag 0), whose state is
        // the stored consent and whose scope is this activity's lifecycle scope.
        MainScreenContent root = new MainScreenContent(consent, this, new AppState(LifecycleOwnerKt.getLifecycleScope(this)), this, overlayState, 0);
        Object themed = ComposableLambdaKt.composableLambdaInstance(-1460211398, true, root);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1285311036, true, (kotlin.jvm.functions.Function2<Object, Object, Object>) (composer, changed) -> {
            if ((((Integer) changed) & 3) == 2 && ((Composer) composer).getSkipping()) {
                ((Composer) composer).skipToGroupEnd();
            } else {
                JiquThemeKt.JiquTheme((kotlin.jvm.functions.Function2) themed, (Composer) composer, 6);
            }
            return Unit.INSTANCE;
        }));
        // Each stored consent value runs the start-up (permissions, analytics, download SDK and
        // engine), which does its work only when the consent is true; other settings writes don't.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, start) -> FlowKt.distinctUntilChanged(settingsRepository.setting5).collect((agreed, emitted) -> {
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

    /**
     * A VIEW intent's magnet link waits in pendingMagnetUri for the main screen, which opens the
     * parse route for it; any other VIEW data, or the link in a SEND intent's text (NavigationLambda
     * kind 6: the text when it starts with one, else the first one inside it), goes on the bus.
     */
    private void postLink(Intent intent) {
        String link = Intent.ACTION_SEND.equals(intent.getAction()) ? (String) new NavigationLambda(6).invoke(intent.getStringExtra(Intent.EXTRA_TEXT)) : intent.getDataString();
        if (link != null && !link.isBlank()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && link.trim().toLowerCase(java.util.Locale.ROOT).startsWith("magnet:")) {
                pendingMagnetUri.setValue(link.trim());
            } else {
                incomingLinkBus.post(link.trim());
            }
        }
    }
}
