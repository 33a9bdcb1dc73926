/*
 * Exposes a StateFlow built from three sources: the repository's task flow, a Room query of
 * download_tasks rows with status 3 ordered newest completedTime first, and the settings flow.
 * SelectionCountCollector merges them.
 */
package app.download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import com.quavotec.data.repository.SettingsRepository;

public final class CompletedDownloadsViewModel extends ViewModel {
    public final StateFlow downloadsState;

    public CompletedDownloadsViewModel(DownloadTaskDao repository, SettingsRepository settingsRepository) {
        super();
        Flow tasks = repository.observeTasks();
        DownloadTaskDao2 queries = repository.database;
        // The query binds no arguments. Room re-runs it whenever download_tasks changes, because
        // that table is listed in the tables array given to createFlow.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE status = 3 ORDER BY completedTime DESC", 0);
        String[] tables = {"download_tasks"};
        TorrentQueryTask callable = new TorrentQueryTask(queries, query, 1);
        Flow completedDownloads = CoroutinesRoom.createFlow(queries.database, false, tables, callable);
        SelectionCountCollector transform = new SelectionCountCollector(4, null);
        Flow[] flows = {tasks, completedDownloads, settingsRepository.settingWithOwner};
        // WhileSubscribed(5000) keeps the combined upstream running for five seconds after the
        // last collector leaves, and the cached value never expires. SharingConfig(...) is the
        // value readers see until combine has a first emission from all three sources.
        this.downloadsState = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(flows[0], flows[1], flows[2], transform), ViewModelKt.getViewModelScope(this),
                kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new SharingConfig(0, 0, 0, 0, 0L, null, 127));
    }
}
