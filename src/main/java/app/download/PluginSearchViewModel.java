/*
 * Holds the plugin search state for the UI. Four list flows combine the repository's configs and
 * installed ids through PluginFilterFunction variants 0 to 3; each is shared in the view-model
 * scope while it has subscribers and starts from an empty list. Other flows pass the repository's
 * installed ids and failed names straight through. search rewrites the UI state and then launches
 * a SearchTask, while resetPlugins replaces the state with a fresh UiState.
 */
package app.download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PluginSearchViewModel extends ViewModel {
    public final PluginConfigRepo configRepository;
    public final PluginEngine pluginEngine;
    public final StateFlow plugins;
    /**
     * Written only through compareAndSet loops, so concurrent updates are not lost; the UI reads
     * it through plugins.
     */
    public final MutableStateFlow<UiState> pluginsState;
    public final StateFlow configFlow;
    public final StateFlow settingsFlow;
    public final StateFlow pluginFlow;
    public final StateFlow statusFlow;
    public final StateFlow selectedFlow;
    public final MutableStateFlow queryState;
    public final StateFlow queryFlow;
    public final StateFlow configStateFlow;
    public final MutableStateFlow resultState;
    public final StateFlow resultFlow;

    public PluginSearchViewModel(PluginConfigRepo pluginConfigRepo, PluginEngine pluginEngine) {
        super();
        Intrinsics.checkNotNullParameter(pluginConfigRepo, "configRepository");
        Intrinsics.checkNotNullParameter(pluginEngine, "pluginEngine");
        this.configRepository = pluginConfigRepo;
        this.pluginEngine = pluginEngine;
        this.pluginsState = StateFlowKt.MutableStateFlow(new UiState());
        this.plugins = FlowKt.asStateFlow(this.pluginsState);
        StateFlow configs = pluginConfigRepo.configFlow;
        StateFlow installedIds = pluginConfigRepo.installedIdsFlow;
        // WhileSubscribed(5000) keeps the combination running for 5 seconds after the last
        // collector leaves, so a collector that returns within that window reuses it. The
        // Long.MAX_VALUE replay expiry keeps the last value indefinitely.
        this.configFlow = FlowKt.stateIn(FlowKt.combine(configs, installedIds, new PluginFilterFunction(3, null, 0)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        this.settingsFlow = FlowKt.stateIn(FlowKt.combine(configs, installedIds, new PluginFilterFunction(3, null, 1)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        this.pluginFlow = FlowKt.stateIn(FlowKt.combine(configs, installedIds, new PluginFilterFunction(3, null, 2)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        this.statusFlow = FlowKt.stateIn(FlowKt.combine(configs, installedIds, new PluginFilterFunction(3, null, 3)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        this.selectedFlow = installedIds;
        this.queryState = StateFlowKt.MutableStateFlow(null);
        this.queryFlow = FlowKt.asStateFlow(this.queryState);
        this.configStateFlow = pluginConfigRepo.failedNamesFlow;
        this.resultState = StateFlowKt.MutableStateFlow(null);
        this.resultFlow = FlowKt.asStateFlow(this.resultState);
    }

    /**
     * The loop retries with a freshly read value until compareAndSet succeeds. The new value does
     * not depend on the old one here, so it simply replaces it.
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
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(pluginId, "pluginId");
        // Blank queries, including empty and whitespace-only ones, are ignored and leave the state
        // untouched.
        if (StringsKt.isBlank(query)) {
            return;
        }
        do {
            state = this.pluginsState;
            value = state.getValue();
        } while (!state.compareAndSet(value, ((UiState) value).copy(true, query, pluginId, EmptyList.INSTANCE, ((UiState) value).getHasMore(), 0, null, false)));
        // SearchTask is launched only after the state update succeeds, and it runs in the
        // view-model scope, so it is cancelled together with the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SearchTask(this, pluginId, query).execute(cont));
    }
}
