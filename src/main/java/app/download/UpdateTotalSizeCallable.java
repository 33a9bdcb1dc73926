/*
 * A Callable that binds one row's total size into DownloadTaskDao2's shared total-size statement
 * and returns the result of the DAO's executeUpdate.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Writes one task's total size inside a transaction.
 */
public final class UpdateTotalSizeCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final long totalSize;
    public final long rowId;

    public UpdateTotalSizeCallable(DownloadTaskDao2 dao, long totalSize, long rowId) {
        this.source = dao;
        this.totalSize = totalSize;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement adapter = source.totalSizeAdapter;
        SupportSQLiteStatement stmt = adapter.acquire();
        // There are two positional placeholders: the new total size first, then the id of the row
        // to change.
        stmt.bindLong(1, totalSize);
        stmt.bindLong(2, rowId);
        return source.executeUpdate(adapter, stmt);
    }
}
