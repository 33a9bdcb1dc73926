/*
 * Wires the app-wide objects together: each provider field resolves, on first use, through a
 * SwitchingProvider whose integer id picks a construction branch, and that branch pulls its own
 * dependencies from the component's other providers. Getting the torrent engine therefore builds,
 * in turn, the database, its download task DAO, settings, network status, the HLS local server and
 * the HLS downloader. The constructor only wraps providers and builds nothing, so every get()
 * comes after construction has finished. The Hilt child component builders are handed this
 * component so the objects they build can reach the same shared instances.
 */
package app.download;

import android.content.Context;

import androidx.room.Room;

import com.quavotec.JiquApp;
import com.quavotec.data.db.JiquDatabase;
import com.quavotec.data.repository.NetworkStatusProvider;
import com.quavotec.data.repository.SettingsRepository;
import com.quavotec.service.WebViewEngine;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The app's singleton component, created once by JiquApp. Every provider is a DoubleCheck over a
 * SwitchingProvider, so each singleton is built on its first get() and shared afterwards.
 */
public final class SingletonComponentImpl extends ApplicationComponent {
    /**
     * Application context given to the Room builder and to each constructor below that takes a
     * Context.
     */
    public final Context applicationContext;
    /**
     * Each field below is assigned once in the constructor; the SwitchingProvider branches read
     * them through their component reference, which works because no get() runs until the
     * constructor has set all of them.
     */
    public final Provider<JiquDatabase> databaseProvider;
    public final Provider<DownloadTaskDao> downloadTaskDaoProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    public final Provider<NetworkStatusProvider> networkStatusProvider;
    public final Provider<HlsLocalServer> hlsLocalServerProvider;
    public final Provider<HlsDownloader> hlsDownloaderProvider;
    public final Provider<TorrentEngine> torrentEngineProvider;
    public final Provider<ApiClient> apiClientProvider;
    public final Provider<PluginConfigRepo> configRepositoryProvider;
    public final Provider<WebViewEngine> webViewEngineProvider;
    public final Provider<PluginEngine> pluginEngineProvider;
    public final Provider<IncomingLinkBus> incomingLinkBusProvider;

    public SingletonComponentImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        // The order of these assignments does not matter, since a wrapped provider reads the
        // component's fields only when get() is called.
        this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<JiquDatabase>(this, 0));
        this.downloadTaskDaoProvider = DoubleCheck.provider(new SwitchingProvider<DownloadTaskDao>(this, 1));
        this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(this, 2));
        this.networkStatusProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStatusProvider>(this, 3));
        this.hlsLocalServerProvider = DoubleCheck.provider(new SwitchingProvider<HlsLocalServer>(this, 4));
        this.hlsDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<HlsDownloader>(this, 5));
        this.torrentEngineProvider = DoubleCheck.provider(new SwitchingProvider<TorrentEngine>(this, 6));
        // The ids jump from 6 to 10; each id must match a case in SwitchingProvider.get(), whose
        // default case throws an AssertionError carrying the id.
        this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(this, 10));
        this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PluginConfigRepo>(this, 11));
        this.webViewEngineProvider = DoubleCheck.provider(new SwitchingProvider<WebViewEngine>(this, 12));
        this.pluginEngineProvider = DoubleCheck.provider(new SwitchingProvider<PluginEngine>(this, 13));
        this.incomingLinkBusProvider = DoubleCheck.provider(new SwitchingProvider<IncomingLinkBus>(this, 14));
    }

    /**
     * Sets JiquApp's injected fields; called from JiquApp.onCreate.
     */
    public final void injectJiquApp(JiquApp app) {
        // This first get() builds the whole TorrentEngine chain; any later get() on the same
        // provider returns the same engine through DoubleCheck.
        app.torrentEngine = torrentEngineProvider.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The activity-retained builder gets this component, so the objects it builds can reach
        // these singleton providers.
        return new ActivityRetainedComponentImpl.Builder(this);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentHolder.Builder(this);
    }

    /**
     * One Provider class serves every binding, the id fixed at construction choosing the branch of
     * get(). It makes a new object on each call, so sharing comes only from the DoubleCheck
     * wrapper around it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final SingletonComponentImpl component;
        public final int id;

        public SwitchingProvider(SingletonComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch (id) {
                case 0:
                    // Opens the Room database file "jiqu_db", with migrations from schema version
                    // 1 to 2 and from 2 to 3.
                    return (T) Room.databaseBuilder(component.applicationContext, JiquDatabase.class, "jiqu_db")
                            .addMigrations(JiquDatabase.MIGRATION_1_2, JiquDatabase.MIGRATION_2_3)
                            .build();
                case 1:
                    // The DAO comes from the shared database instance, so all its users work on
                    // the same database.
                    return (T) component.databaseProvider.get().getDownloadTaskDao();
                case 2:
                    return (T) new SettingsRepository(component.applicationContext);
                case 3:
                    return (T) new NetworkStatusProvider(component.applicationContext);
                case 4:
                    return (T) new HlsLocalServer();
                case 5:
                    // The DAO and local server come through the component's DoubleCheck providers,
                    // so the downloader shares the same instances with the torrent engine in case
                    // 6.
                    return (T) new HlsDownloader(component.downloadTaskDaoProvider.get(), component.hlsLocalServerProvider.get());
                case 6:
                    return (T) new TorrentEngine(component.applicationContext, component.downloadTaskDaoProvider.get(),
                            component.settingsRepositoryProvider.get(), component.networkStatusProvider.get(),
                            component.hlsDownloaderProvider.get());
                case 10:
                    return (T) new ApiClient(component.applicationContext);
                case 11:
                    return (T) new PluginConfigRepo(component.applicationContext, component.apiClientProvider.get());
                case 12:
                    return (T) new WebViewEngine(component.applicationContext);
                case 13:
                    // Resolving the config repository here also builds the ApiClient it needs,
                    // before the WebView engine and the plugin engine.
                    return (T) new PluginEngine(component.configRepositoryProvider.get(), component.webViewEngineProvider.get());
                case 14:
                    return (T) new IncomingLinkBus();
                default:
                    // An id with no case ends here, with the id as the error's message.
                    throw new AssertionError(id);
            }
        }
    }
}
