/*
 * Room data-access object for the download_tasks table. The constructor binds statement adapters
 * to one database, each built with a selector number. Queries are acquired, bound and handed with
 * this DAO to a TorrentQueryTask that runs through CoroutinesRoom.execute, which delivers the
 * result to the continuation. executeUpdate runs an already-bound shared statement inside a
 * transaction.
 */
package app.download;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavotec.data.db.JiquDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadTaskDao2 {
    public final EntityAdapter statusAdapter;
    public final JiquDatabase_Impl database;
    public final DownloadTaskStatements updateAdapter;
    public final EntityAdapter insertionAdapter;
    public final EntityAdapter pauseAdapter;
    public final EntityAdapter statusReasonAdapter;
    public final EntityAdapter progressAdapter;
    public final EntityAdapter removeAdapter;
    public final EntityAdapter totalSizeAdapter;

    public DownloadTaskDao2(JiquDatabase_Impl jiquDatabase_Impl) {
        this.database = jiquDatabase_Impl;
        this.insertionAdapter = new EntityAdapter(jiquDatabase_Impl, 2);
        new DownloadTaskStatements(jiquDatabase_Impl, 0);
        this.updateAdapter = new DownloadTaskStatements(jiquDatabase_Impl, 1);
        this.pauseAdapter = new EntityAdapter(jiquDatabase_Impl, 3);
        this.progressAdapter = new EntityAdapter(jiquDatabase_Impl, 4);
        this.statusAdapter = new EntityAdapter(jiquDatabase_Impl, 5);
        this.totalSizeAdapter = new EntityAdapter(jiquDatabase_Impl, 6);
        this.statusReasonAdapter = new EntityAdapter(jiquDatabase_Impl, 7);
        new EntityAdapter(jiquDatabase_Impl, 8);
        this.removeAdapter = new EntityAdapter(jiquDatabase_Impl, 0);
        new EntityAdapter(jiquDatabase_Impl, 1);
    }

    /**
     * Looks up one task by primary key. The single parameter is bound at index 1 because SQLite
     * parameters are 1-based, and the new CancellationSignal lets coroutine cancellation abort the
     * running query.
     */
    public final Object getTaskById(long j, Continuation<? super DownloadTaskEntity> continuation) {
        RoomSQLiteQuery createFromString = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE id = ?", 1);
        createFromString.bindLong(1, j);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false means the query is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new TorrentQueryTask(this, createFromString, 3), continuation);
    }

    /**
     * Paused tasks (status 2) with the given pause reason, oldest first.
     */
    public final Object getPausedTasksByReason(int reason, Continuation<? super List<DownloadTaskEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_tasks WHERE status = 2 AND pauseReason = ? ORDER BY addedTime ASC", 1);
        // The one placeholder is pauseReason; the status value 2 is fixed in the SQL text.
        query.bindLong(1, reason);
        // The signal is created inline, so the query can be cancelled only by cancelling the
        // calling coroutine.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new TorrentQueryTask(this, query, 8), continuation);
    }

    /**
     * Runs a statement borrowed from adapter and already bound inside a transaction, and gives it
     * back in the outer finally even if the update throws. The transaction is committed only if the
     * update returns.
     */
    public final Unit executeUpdate(SharedSQLiteStatement adapter, SupportSQLiteStatement stmt) {
        try {
            // The transaction begins inside the outer try, so the statement is still released if
            // beginTransaction throws.
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Only this mark makes endTransaction commit; if executeUpdateDelete throws, the
                // mark is skipped and endTransaction rolls the change back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returning the statement lets later calls on the same adapter reuse it.
            adapter.release(stmt);
        }
    }
}
