/*
 * A Room data-access object for the download_tasks table, working through the DownloadTaskDao2
 * holder and its database. Writes run in a transaction through CoroutinesRoom.execute. Query
 * methods bind their arguments into a RoomSQLiteQuery and hand it to a TorrentQueryTask whose
 * number selects how rows are mapped. observe methods return Flows that re-run whenever
 * download_tasks changes. Several methods only forward to others with the same or a fixed set of
 * arguments.
 */
package app.download;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class DownloadTaskDao {
    /**
     * Holds the Room database plus the prepared statements and adapters the write callables use.
     */
    public final DownloadTaskDao2 database;

    public DownloadTaskDao(DownloadTaskDao2 database) {
        this.database = database;
    }

    // Bits 4 and 8 of mask replace code and message with their defaults (0 and "").
    public static Object insertRecord(DownloadTaskDao dao, long id, int status, int code, String message, Continuation continuation, int mask) {
        // Example: mask 8 with code 3 and message "x" gives code 3 and message "".
        int resolvedCode = (mask & 4) != 0 ? 0 : code;
        String resolvedMessage = (mask & 8) != 0 ? "" : message;
        // Throws NullPointerException when dao is null, before any database work.
        dao.getClass();
        // The time is taken before the write is scheduled, so it records the call time rather than
        // when the transaction runs.
        long currentTimeMillis = System.currentTimeMillis();
        DownloadTaskDao2 database = dao.database;
        Object result = CoroutinesRoom.execute(database.database, true, new RecordWriteCallable(database, status, resolvedCode, resolvedMessage, currentTimeMillis, id), continuation);
        // Passes the suspension marker through while suspended; otherwise the write result is
        // dropped and Unit is returned.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    public final Object findTaskByMagnetAndFiles(String magnetUri, String selectedFileIndices, Continuation<? super DownloadTaskEntity> suspendLambda) {
        DownloadTaskDao2 database = this.database;
        // LIMIT 1 returns a single match when several rows share the magnet and file indices; no
        // ORDER BY fixes which row that is.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE magnetUri = ? AND selectedFileIndices = ? LIMIT 1", 2);
        query.bindString(1, magnetUri);
        query.bindString(2, selectedFileIndices);
        // Read queries pass false, so they run outside an explicit transaction; the
        // CancellationSignal lets the query stop if the coroutine is cancelled.
        return CoroutinesRoom.execute(database.database, false, new CancellationSignal(), new TorrentQueryTask(database, query, 6), suspendLambda);
    }

    public final Flow<List<DownloadTaskEntity>> observeAllTasks() {
        DownloadTaskDao2 database = this.database;
        // Re-queries whenever download_tasks changes, newest addedTime first.
        return CoroutinesRoom.createFlow(database.database, false, new String[]{"download_tasks"}, new TorrentQueryTask(database, RoomSQLiteQuery.acquire("SELECT * FROM download_tasks ORDER BY addedTime DESC", 0), 0));
    }

    public final Flow<DownloadTaskEntity> observeTaskById(long id) {
        DownloadTaskDao2 database = this.database;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE id = ?", 1);
        query.bindLong(1, id);
        // Emits again on any change to download_tasks, not only to this row.
        return CoroutinesRoom.createFlow(database.database, false, new String[]{"download_tasks"}, new TorrentQueryTask(database, query, 2));
    }

    public final Object findTasksByMagnet(String magnetUri, Continuation<? super List<DownloadTaskEntity>> continuation) {
        DownloadTaskDao2 database = this.database;
        // Oldest first, the reverse of the observe queries.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE magnetUri = ? ORDER BY addedTime ASC", 1);
        query.bindString(1, magnetUri);
        return CoroutinesRoom.execute(database.database, false, new CancellationSignal(), new TorrentQueryTask(database, query, 10), continuation);
    }

    public final Object findTasksByStatus(int status, Continuation<? super List<DownloadTaskEntity>> continuation) {
        DownloadTaskDao2 database = this.database;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE status = ? ORDER BY addedTime ASC", 1);
        query.bindLong(1, status);
        return CoroutinesRoom.execute(database.database, false, new CancellationSignal(), new TorrentQueryTask(database, query, 7), continuation);
    }

    public final Object insertEntity(DownloadTaskEntity downloadTaskEntity, Continuation<? super Long> continuation) {
        DownloadTaskDao2 database = this.database;
        // Runs in a transaction; the Long result is whatever InsertTaskCallable returns.
        return CoroutinesRoom.execute(database.database, true, new InsertTaskCallable(database, downloadTaskEntity, 0), continuation);
    }

    public final Object updateProgress(long id, float progress, long downloadedBytes, long downloadSpeed, Continuation<? super Unit> continuation) {
        Object result = CoroutinesRoom.execute(this.database.database, true, new UpdateProgressCallable(this.database, progress, downloadedBytes, downloadSpeed, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateStatus(long id, int status, Continuation<? super Unit> continuation) {
        // The status change time is captured here and passed to the callable with the new status.
        long currentTimeMillis = System.currentTimeMillis();
        Object result = CoroutinesRoom.execute(this.database.database, true, new UpdateStatusCallable(this.database, status, currentTimeMillis, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateTotalSize(long id, long totalSize, Continuation<? super Unit> continuation) {
        Object result = CoroutinesRoom.execute(this.database.database, true, new UpdateTotalSizeCallable(this.database, totalSize, id), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Status and pause reason together; the message is cleared.
     */
    public final Object updateStatus(long id, int status, int pauseReason, Continuation<? super Unit> continuation) {
        // Mask 8 forces the message to "", while pauseReason is kept as the code.
        return insertRecord(this, id, status, pauseReason, "", continuation, 8);
    }

    public final Object setStatus(long id, int status, Continuation<? super Unit> continuation) {
        return updateStatus(id, status, continuation);
    }

    public final Object updateTotalBytes(long id, long totalBytes, Continuation<? super Unit> continuation) {
        return updateTotalSize(id, totalBytes, continuation);
    }

    public final Object updateTorrentPath(final String torrentPath, final long id, Continuation<? super Unit> continuation) {
        final DownloadTaskDao2 database = this.database;
        return CoroutinesRoom.execute(database.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is compiled on every call and closed in the outer finally. If the
                // update throws, endTransaction runs without setTransactionSuccessful, so the
                // change is rolled back.
                SupportSQLiteStatement stmt = database.database.compileStatement("UPDATE download_tasks SET torrentPath = ? WHERE id = ?");
                try {
                    stmt.bindString(1, torrentPath);
                    stmt.bindLong(2, id);
                    database.database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.database.endTransaction();
                    }
                } finally {
                    stmt.close();
                }
            }
        }, continuation);
    }

    public final Object deleteById(final long id, Continuation<? super Unit> continuation) {
        final DownloadTaskDao2 database = this.database;
        return CoroutinesRoom.execute(database.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Uses the shared delete statement from removeAdapter, binding the id as its only
                // parameter.
                SupportSQLiteStatement stmt = database.removeAdapter.acquire();
                stmt.bindLong(1, id);
                return database.executeUpdate(database.removeAdapter, stmt);
            }
        }, continuation);
    }

    /**
     * The file of one task: its save folder joined with its name, or null when there is no such
     * task.
     */
    public final Object findPath(long id, Continuation<? super String> continuation) {
        DownloadTaskDao2 database = this.database;
        // The path is built in SQL. A NULL savePath or name makes the whole concatenation NULL in
        // SQLite.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT savePath || '/' || name FROM download_tasks WHERE id = ?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(database.database, false, new CancellationSignal(), new TorrentQueryTask(database, query, 11), continuation);
    }

    public final Flow<List<DownloadTaskEntity>> observeTasks() {
        DownloadTaskDao2 database = this.database;
        // Same SQL and table as observeAllTasks but mapped through TorrentQueryTask kind 9 instead
        // of 0.
        return CoroutinesRoom.createFlow(database.database, false, new String[]{"download_tasks"}, new TorrentQueryTask(database, RoomSQLiteQuery.acquire("SELECT * FROM download_tasks ORDER BY addedTime DESC", 0), 9));
    }
}
