/*
 * A Callable that binds one row's status and time into DownloadTaskDao2's shared status statement
 * and returns the DAO's executeUpdate result.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Writes one task's status inside a transaction; the time is stored as completedTime when the status is 3.
 */
public final class UpdateStatusCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final int status;
    public final long timestamp;
    public final long rowId;

    public UpdateStatusCallable(DownloadTaskDao2 dao, int status, long timestamp, long rowId) {
        this.source = dao;
        this.status = status;
        this.timestamp = timestamp;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement adapter = source.statusAdapter;
        SupportSQLiteStatement stmt = adapter.acquire();
        stmt.bindLong(1, status);
        // The status is bound twice, to placeholders one and two, because the statement reads it
        // in two places; the timestamp and the row id follow.
        stmt.bindLong(2, status);
        stmt.bindLong(3, timestamp);
        stmt.bindLong(4, rowId);
        return source.executeUpdate(adapter, stmt);
    }
}
