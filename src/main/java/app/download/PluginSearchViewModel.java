package app.download;

/**
 * Plugin search state. Every derived list starts empty until its sources emit.
 */
public final class PluginSearchViewModel extends ViewModel {
    public final PluginConfigRepo configRepository;
    public final PluginEngine pluginEngine;
    public final StateFlow2 plugins;
    public final MutableStateFlow pluginsState;
    public final StateFlow2 configFlow;
    public final StateFlow2 settingsFlow;
    public final StateFlow2 pluginFlow;
    public final StateFlow2 statusFlow;
    public final StateFlow2 selectedFlow;
    public final MutableStateFlow queryState;
    public final StateFlow2 queryFlow;
    public final StateFlow2 configStateFlow;
    public final MutableStateFlow resultState;
    public final StateFlow2 resultFlow;

    public PluginSearchViewModel(PluginConfigRepo pluginConfigRepo, PluginEngine pluginEngine) {
        super();
        NullChecks.checkParameter(pluginConfigRepo, "configRepository");
        NullChecks.checkParameter(pluginEngine, "pluginEngine");
        this.configRepository = pluginConfigRepo;
        this.pluginEngine = pluginEngine;
        this.pluginsState = LifecycleHelper.stateFlowOf(new UiState());
        this.plugins = new StateFlow2(this.pluginsState);
        StateFlow2 configs = pluginConfigRepo.configFlow;
        StateFlow2 installedIds = pluginConfigRepo.installedIdsFlow;
        // The four flows combine the same two sources. They differ only in the combiner, and
        // PluginCombiner's last argument picks the variant 0 to 2.
        this.configFlow = BorderModifier.stateIn(new CombinePairFlow(configs, installedIds, new ConfigCombiner(3, null)), Coroutines.scopeOf(this), SharingStrategy.whileSubscribed(2, 5000L), EmptyList.INSTANCE);
        this.settingsFlow = BorderModifier.stateIn(new CombinePairFlow(configs, installedIds, new PluginCombiner(3, null, 0)), Coroutines.scopeOf(this), SharingStrategy.whileSubscribed(2, 5000L), EmptyList.INSTANCE);
        this.pluginFlow = BorderModifier.stateIn(new CombinePairFlow(configs, installedIds, new PluginCombiner(3, null, 1)), Coroutines.scopeOf(this), SharingStrategy.whileSubscribed(2, 5000L), EmptyList.INSTANCE);
        this.statusFlow = BorderModifier.stateIn(new CombinePairFlow(configs, installedIds, new PluginCombiner(3, null, 2)), Coroutines.scopeOf(this), SharingStrategy.whileSubscribed(2, 5000L), EmptyList.INSTANCE);
        // The installed-id flow is exposed directly, without combining.
        this.selectedFlow = installedIds;
        this.queryState = LifecycleHelper.stateFlowOf(null);
        this.queryFlow = new StateFlow2(this.queryState);
        this.configStateFlow = pluginConfigRepo.failedNamesFlow;
        this.resultState = LifecycleHelper.stateFlowOf(null);
        this.resultFlow = new StateFlow2(this.resultState);
    }

    /**
     * Swaps in a fresh UiState, re-reading and retrying if another writer changed the value in
     * between.
     */
    public final void resetPlugins() {
        MutableStateFlow state;
        do {
            state = this.pluginsState;
        } while (!state.compareAndSet(state.getValue(), new UiState()));
    }

    public final void search(String query, String pluginId) {
        MutableStateFlow state;
        Object value;
        NullChecks.checkParameter(query, "query");
        NullChecks.checkParameter(pluginId, "pluginId");
        // A blank query changes no state and starts no search.
        if (StringUtils.isBlank(query)) {
            return;
        }
        // The state holds the query, the plugin id and an empty result list before the search task
        // launches. The loop retries on any concurrent change.
        do {
            state = this.pluginsState;
            value = state.getValue();
        } while (!state.compareAndSet(value, UiState.copy((UiState) value, true, query, pluginId, EmptyList.INSTANCE, false, 0, null, 16)));
        Coroutines.launch(Coroutines.scopeOf(this), null, null, new PluginSearchTask(this, pluginId, query, null), 3);
    }
}
