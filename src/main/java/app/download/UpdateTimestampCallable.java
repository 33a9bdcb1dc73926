package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavotec.data.db.JiquDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one task's total size inside a transaction.
 */
public final class UpdateTimestampCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final long totalSize;
    public final long rowId;

    public UpdateTimestampCallable(DownloadTaskDao2 dao, long totalSize, long rowId) {
        this.source = dao;
        this.totalSize = totalSize;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        JiquDatabase database = source.database;
        SharedSQLiteStatement adapter = source.retryAdapter;
        SupportSQLiteStatement stmt = adapter.acquire();
        stmt.bindLong(1, totalSize);
        stmt.bindLong(2, rowId);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            adapter.release(stmt);
        }
    }
}
