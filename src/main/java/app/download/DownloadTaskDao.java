package app.download;

import android.os.CancellationSignal;

/**
 * Data access for download_tasks. Writes run inside a transaction, one-shot reads go through a
 * cancellable query, and observe methods return flows that re-emit whenever download_tasks
 * changes.
 */
public final class DownloadTaskDao {
    public final DownloadTaskDao2 database;

    public DownloadTaskDao(DownloadTaskDao2 database) {
        this.database = database;
    }

    // Bits 4 and 8 of mask replace code and message with their defaults (0 and "").
    public static Object insertRecord(DownloadTaskDao dao, long id, int status, int code, String message, Continuation continuation, int mask) {
        int resolvedCode = (mask & 4) != 0 ? 0 : code;
        String resolvedMessage = (mask & 8) != 0 ? "" : message;
        dao.getClass();
        // The timestamp is taken when the call is made, before the transaction starts.
        long currentTimeMillis = System.currentTimeMillis();
        DownloadTaskDao2 database = dao.database;
        Object result = BuildersKt.runInTransaction(database.database, new RecordWriteCallable(database, status, resolvedCode, resolvedMessage, currentTimeMillis, id), continuation);
        // The suspension marker is passed back so the coroutine resumes later. Any finished result
        // is reported as Unit.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    public final Object findTaskByMagnetAndFiles(String magnetUri, String selectedFileIndices, SuspendLambda suspendLambda) {
        DownloadTaskDao2 database = this.database;
        // LIMIT 1 yields at most one row even when several tasks share both the magnet and the
        // file selection.
        RoomQuery query = RoomQuery.acquire(2, "SELECT * FROM download_tasks WHERE magnetUri = ? AND selectedFileIndices = ? LIMIT 1");
        // Bind indices start at 1, matching the order of the placeholders.
        query.bindString(1, magnetUri);
        query.bindString(2, selectedFileIndices);
        // The number given to TorrentQueryTask selects how rows are mapped, so each query keeps
        // its own value.
        return BuildersKt.query(database.database, new CancellationSignal(), new TorrentQueryTask(database, query, 6), suspendLambda);
    }

    public final TaskCombiner observeAllTasks() {
        DownloadTaskDao2 database = this.database;
        // Tasks come newest first, and the flow re-runs after any write to download_tasks.
        return BuildersKt.createFlow(database.database, new String[]{"download_tasks"}, new TorrentQueryTask(database, RoomQuery.acquire(0, "SELECT * FROM download_tasks ORDER BY addedTime DESC"), 0));
    }

    public final TaskCombiner observeTaskById(long id) {
        DownloadTaskDao2 database = this.database;
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM download_tasks WHERE id = ?");
        query.bindLong(1, id);
        return BuildersKt.createFlow(database.database, new String[]{"download_tasks"}, new TorrentQueryTask(database, query, 2));
    }

    public final Object findTasksByMagnet(String magnetUri, Continuation continuation) {
        DownloadTaskDao2 database = this.database;
        // Tasks come oldest first, so callers see tasks in the order they were added.
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM download_tasks WHERE magnetUri = ? ORDER BY addedTime ASC");
        query.bindString(1, magnetUri);
        return BuildersKt.query(database.database, new CancellationSignal(), new TorrentQueryTask(database, query, 10), continuation);
    }

    public final Object findTasksByStatus(int status, Continuation continuation) {
        DownloadTaskDao2 database = this.database;
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM download_tasks WHERE status = ? ORDER BY addedTime ASC");
        query.bindLong(1, status);
        return BuildersKt.query(database.database, new CancellationSignal(), new TorrentQueryTask(database, query, 7), continuation);
    }

    public final Object insertEntity(DownloadTaskEntity downloadTaskEntity, Continuation continuation) {
        DownloadTaskDao2 database = this.database;
        return BuildersKt.runInTransaction(database.database, new InsertTaskCallable(database, downloadTaskEntity, 0), continuation);
    }

    /**
     * Like the other update helpers, this one returns the suspension marker unchanged and Unit
     * otherwise.
     */
    public final Object updateProgress(long id, float progress, long downloadedBytes, long downloadSpeed, Continuation continuation) {
        Object result = BuildersKt.runInTransaction(this.database.database, new UpdateProgressCallable(this.database, progress, downloadedBytes, downloadSpeed, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateStatus(long id, int status, Continuation continuation) {
        // Wall-clock time is stored together with the new status.
        long currentTimeMillis = System.currentTimeMillis();
        Object result = BuildersKt.runInTransaction(this.database.database, new UpdateStatusCallable(this.database, status, currentTimeMillis, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateTimestamp(long id, long timestamp, Continuation continuation) {
        Object result = BuildersKt.runInTransaction(this.database.database, new UpdateTimestampCallable(this.database, timestamp, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
