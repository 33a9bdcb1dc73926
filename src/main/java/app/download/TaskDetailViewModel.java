/*
 * Backs the detail view of one download task, identified by the taskId entry in the saved state.
 * The UI state combines the task row observed from the DAO with the expected path, the actual
 * path, the file list and a settings-plus-network flag. The path flows start with a placeholder
 * text and the file list starts empty. Two coroutines are launched at construction, and toggleTask
 * sends cancel or updateTaskState(1, id) commands to the TorrentEngine according to the current
 * status.
 */
package app.download;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.quavotec.data.repository.NetworkStatusProvider;
import com.quavotec.data.repository.SettingsRepository;

import java.util.List;
import java.util.concurrent.Semaphore;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDetailViewModel extends ViewModel {
    public final DownloadTaskDao repository;
    public final StateFlow uiState;
    public final MutableStateFlow expectedPathState;
    public final MutableStateFlow actualPathState;
    public final MutableStateFlow subtitleState;
    public final MutableStateFlow filesState;
    public final Semaphore stateLock;
    public final TorrentEngine torrentEngine;
    public final long taskId;

    public TaskDetailViewModel(SavedStateHandle savedStateHandle, DownloadTaskDao downloadTaskDao, TorrentEngine torrentEngine, SettingsRepository settingsRepository, NetworkStatusProvider networkStatusProvider) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(downloadTaskDao, "repository");
        Intrinsics.checkNotNullParameter(torrentEngine, "torrentEngine");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(networkStatusProvider, "networkStatus");
        this.repository = downloadTaskDao;
        this.torrentEngine = torrentEngine;
        Long l = (Long) savedStateHandle.get("taskId");
        // A missing taskId falls back to 0, so the DAO is then asked to observe id 0.
        this.taskId = l != null ? l.longValue() : 0L;
        this.expectedPathState = StateFlowKt.MutableStateFlow("解析中...");
        this.actualPathState = StateFlowKt.MutableStateFlow("解析中...");
        this.subtitleState = StateFlowKt.MutableStateFlow("");
        this.filesState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        BooleanPairContinuation permissionRequestContract = new BooleanPairContinuation(3, null, 0);
        // Combines setting3 with the network flow into one Boolean. It starts as false and shares
        // upstream with the same 5-second stop delay as uiState.
        StateFlow settingsNetworkState = FlowKt.stateIn(FlowKt.combine(settingsRepository.setting3, networkStatusProvider.networkFlow, permissionRequestContract), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
        // Combines the task row, the expected and actual paths, files and the settings flag. A default
        // DetailUiState is shown until the first emission.
        this.uiState = FlowKt.stateIn(FlowKt.combine(downloadTaskDao.observeTaskById(this.taskId), this.expectedPathState, this.actualPathState, this.filesState, settingsNetworkState, new TaskSummaryMapper(this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new DetailUiState(null, null, null, null, null, null, null, 0.0f, 0, null, false, null, false, false, null, null, null, false, 0, false, 2097151));
        // Both coroutines run in the view-model scope and are cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskLoadAction(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectStateAction(this, null));
        this.stateLock = new Semaphore(4);
    }

    public final StateFlow getUiState() {
        return this.uiState;
    }

    // Applies the action for the current status to every file, or to the task itself when it has at most one file.
    public final void toggleTask() {
        // These are current snapshots. If uiState has never been collected it still holds its
        // default DetailUiState, and that default's status decides the branch.
        DetailUiState value = (DetailUiState) this.uiState.getValue();
        List files = (List) this.filesState.getValue();
        TorrentEngine torrentEngine = this.torrentEngine;
        // Statuses 0 and 2 both cancel, status 1 calls updateTaskState(1, id), and any other
        // status does nothing. Example: three files with status 1 produce three updateTaskState
        // calls, one per file id.
        if (files.size() > 1) {
            switch (value.status) {
                case 0:
                case 2:
                    for (Object file : files) {
                        torrentEngine.cancelTask(((TaskEntry) file).id);
                    }
                    break;
                case 1:
                    for (Object file : files) {
                        torrentEngine.updateTaskState(1, ((TaskEntry) file).id);
                    }
                    break;
            }
        } else {
            // With zero or one file, the task's own id is used instead, so an empty file list
            // still acts on the task.
            long id = this.taskId;
            switch (value.status) {
                case 0:
                case 2:
                    torrentEngine.cancelTask(id);
                    break;
                case 1:
                    torrentEngine.updateTaskState(1, id);
                    break;
            }
        }
    }
}
