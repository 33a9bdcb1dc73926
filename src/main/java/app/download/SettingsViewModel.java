package app.download;

import android.content.Context;

import com.quavotec.data.repository.SettingsRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class SettingsViewModel extends ViewModel {
    public final ConfigRepository configRepository;
    public final ReadOnlyValueFlow uiState;
    public final SettingsRepository settingsRepository;
    public final MutableValueFlow cacheSizeState;
    public final ReadOnlyValueFlow cacheSize;
    public final MutableValueFlow isClearing;
    public final ReadOnlyValueFlow isClearingState;
    public final MutableValueFlow calculatingText;

    /**
     * The context is only null-checked here, not kept.
     */
    public SettingsViewModel(Context context, SettingsRepository settingsRepository, ConfigRepository configRepository) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(configRepository, "configRepository");
        this.settingsRepository = settingsRepository;
        this.configRepository = configRepository;
        // Cache size starts as EMPTY and is filled by the calculation launched below on
        // viewModelScope, which ends when the view model is cleared.
        this.cacheSizeState = LifecycleHelper.createState(CacheInfo.EMPTY);
        this.cacheSize = new ReadOnlyValueFlow(this.cacheSizeState);
        this.isClearing = LifecycleHelper.createState(Boolean.FALSE);
        this.isClearingState = new ReadOnlyValueFlow(this.isClearing);
        this.calculatingText = LifecycleHelper.createState("计算中...");
        Launchers.launch(Launchers.viewModelScope(this), null, null, new CacheSizeCalculator(this, null), 3);
        Flow[] flowArr = {settingsRepository.setting0, settingsRepository.setting1, settingsRepository.setting2, settingsRepository.setting3, settingsRepository.settingWithOwner, settingsRepository.setting4, this.calculatingText};
        // Seven flows feed the UI state, including the placeholder text; the SettingsUiState given
        // here is shown until the combined flow emits.
        this.uiState = BorderModifier.stateIn(new TaskCombiner(flowArr), Launchers.viewModelScope(this), SharingStrategy.INSTANCE, new SettingsUiState(false, false, "system", "blue", true, false, "/storage/emulated/0/Download/JiQu", 3, "0 B", "v1.1.0"));
    }

    public final void resetCacheSize() {
        CacheInfo cacheInfo = CacheInfo.EMPTY;
        MutableValueFlow mutableStateFlow = this.cacheSizeState;
        mutableStateFlow.getClass();
        // Resets to EMPTY; it does not start a new calculation.
        mutableStateFlow.updateState(null, cacheInfo);
    }
}
