package app.download;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.quavotec.data.repository.SettingsRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SettingsViewModel extends ViewModel {
    public final PluginConfigRepo configRepository;
    public final StateFlow<SettingsUiState> uiState;
    public final SettingsRepository settingsRepository;
    public final MutableStateFlow<CacheInfo> cacheSizeState;
    public final StateFlow<CacheInfo> cacheSize;
    public final MutableStateFlow<Boolean> isClearing;
    public final StateFlow<Boolean> isClearingState;
    public final MutableStateFlow<String> calculatingText;
    public final MutableStateFlow<Boolean> hasUpdate = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The "有新版本" badge on the 检查更新 row: the update check found a newer version. */
    public final StateFlow<Boolean> preferences = FlowKt.asStateFlow(hasUpdate);
    /** The settings screen's update check and download; null when idle. */
    public final MutableStateFlow<UpdateStatus> updateStatus = StateFlowKt.MutableStateFlow(null);

    /**
     * The context is only null-checked here, not kept.
     */
    public SettingsViewModel(Context context, SettingsRepository settingsRepository, PluginConfigRepo configRepository) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(configRepository, "configRepository");
        this.settingsRepository = settingsRepository;
        this.configRepository = configRepository;
        // Cache size starts as EMPTY and is filled by the calculation launched below on
        // viewModelScope, which ends when the view model is cleared.
        this.cacheSizeState = StateFlowKt.MutableStateFlow(CacheInfo.EMPTY);
        this.cacheSize = FlowKt.asStateFlow(this.cacheSizeState);
        this.isClearing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isClearingState = FlowKt.asStateFlow(this.isClearing);
        this.calculatingText = StateFlowKt.MutableStateFlow("计算中...");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheSizeCalculator(this, null));
        Flow[] flowArr = {settingsRepository.setting0, settingsRepository.setting1, settingsRepository.setting2, settingsRepository.setting3, settingsRepository.settingWithOwner, settingsRepository.setting4, this.cacheSizeState};
        // Seven flows feed the UI state, including the cache size; the SettingsUiState given
        // here is shown until the combined flow emits.
        this.uiState = FlowKt.stateIn(SettingsUiState.combine(flowArr), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new SettingsUiState(false, false, "system", "blue", true, false, "/storage/emulated/0/Download/JiQu", 3, "0 B", "v1.1.0"));
    }

    public final void resetCacheSize() {
        CacheInfo cacheInfo = CacheInfo.EMPTY;
        MutableStateFlow<CacheInfo> mutableStateFlow = this.cacheSizeState;
        mutableStateFlow.getClass();
        // Resets to EMPTY; it does not start a new calculation.
        mutableStateFlow.setValue(cacheInfo);
    }

    public final Object checkForUpdate(int versionCode, String versionName, Continuation<? super Unit> continuation) {
        return new UpdateOffer(this, versionCode, versionName).run(continuation);
    }

    public final Object saveDownloadDir(String path, Continuation<? super Unit> continuation) {
        return new SettingsLoadContinuation(path, this).invoke(continuation);
    }

    /** 仅 Wi-Fi 下载: stored as the Wi-Fi-only setting, which the engine's Wi-Fi watch reads. */
    public final void setWifiOnly(boolean wifiOnly) {
        SettingsWrites.save(this, SettingsRepository.WIFI_ONLY, wifiOnly);
    }

    /** 同时下载任务数: stored as the max-concurrent setting, which the engine follows (DownloadCallback kind 10). */
    public final void setMaxConcurrent(int maxConcurrent) {
        SettingsWrites.save(this, SettingsRepository.MAX_CONCURRENT, maxConcurrent);
    }

    /** The update dialog's dismiss: back to idle. */
    public final void dismissUpdate() {
        updateStatus.setValue(null);
    }

    /**
     * The update dialog's skip (the slot the main screen fills with its skip, ClickActionTask kind 9):
     * the offered version is stored as skipped, as there, and the dialog closes.
     */
    public final void skipUpdate() {
        UpdateStatus status = updateStatus.getValue();
        if (status instanceof UpdateAvailable) {
            configRepository.prefs.edit().putString("skipped_version", ((UpdateAvailable) status).info.getLatestVersion()).apply();
        }
        updateStatus.setValue(null);
    }
}
