/*
 * A Callable that fills DownloadTaskDao2's shared progress statement for one row and runs it
 * through the DAO's executeUpdate, returning whatever that returns.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Writes one task's progress, downloaded bytes and speed inside a transaction.
 */
public final class UpdateProgressCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final float progress;
    public final long downloadedBytes;
    public final long downloadSpeed;
    /**
     * The database row the update targets, bound last.
     */
    public final long rowId;

    public UpdateProgressCallable(DownloadTaskDao2 dao, float progress, long downloadedBytes, long downloadSpeed, long rowId) {
        this.source = dao;
        this.progress = progress;
        this.downloadedBytes = downloadedBytes;
        this.downloadSpeed = downloadSpeed;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement adapter = source.progressAdapter;
        SupportSQLiteStatement stmt = adapter.acquire();
        // The placeholders are positional: progress, downloaded bytes, speed, then the row id. The
        // float progress is widened to double for bindDouble.
        stmt.bindDouble(1, progress);
        stmt.bindLong(2, downloadedBytes);
        stmt.bindLong(3, downloadSpeed);
        stmt.bindLong(4, rowId);
        return source.executeUpdate(adapter, stmt);
    }
}
