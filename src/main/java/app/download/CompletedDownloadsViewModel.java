package app.download;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import com.quavotec.data.repository.SettingsRepository;

public final class CompletedDownloadsViewModel extends ViewModel {
    public final StateFlow downloadsState;

    public CompletedDownloadsViewModel(DownloadTaskDao repository, SettingsRepository settingsRepository) {
        super();
        Flow tasks = repository.observeTasks();
        DownloadTaskQueries queries = repository.queries;
        // Only rows with status 3, newest completion first. The query reruns whenever
        // download_tasks changes.
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM download_tasks WHERE status = 3 ORDER BY completedTime DESC");
        String[] tables = {"download_tasks"};
        QueryCallable callable = new QueryCallable(queries, query, 1);
        Flow completedDownloads = Utils.createFlow(queries.database, tables, callable);
        CombineTransform transform = new CombineTransform(4, null);
        // The state combines all tasks, the completed rows and the settings flow into a single
        // value.
        Flow[] flows = {tasks, completedDownloads, settingsRepository.settingWithOwner};
        this.downloadsState = kotlinx.coroutines.flow.FlowKt.stateIn(new CombineFlow(flows, 3, transform), Utils.scopeOf(this),
                kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new SharingConfig(0, 0, 0, 0, 0L, null, 127));
    }
}
