/*
 * Holds one task's update values; when called it binds them into the DAO's shared
 * statusReasonAdapter statement and returns whatever the DAO's executeUpdate returns for that
 * statement.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Writes one task's status, pause reason and error message inside a transaction; the time is stored as completedTime when the status is 3.
 */
public final class RecordWriteCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final int status;
    public final int code;
    public final String message;
    public final long timestamp;
    public final long rowId;

    public RecordWriteCallable(DownloadTaskDao2 dao, int status, int code, String message, long timestamp, long rowId) {
        this.source = dao;
        this.status = status;
        this.code = code;
        this.message = message;
        this.timestamp = timestamp;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement adapter = source.statusReasonAdapter;
        SupportSQLiteStatement stmt = adapter.acquire();
        // Parameters are bound by position: status fills both 1 and 4, so the statement reads it
        // in two places, and reordering these binds would put values into other columns.
        stmt.bindLong(1, status);
        stmt.bindLong(2, code);
        stmt.bindString(3, message);
        stmt.bindLong(4, status);
        stmt.bindLong(5, timestamp);
        stmt.bindLong(6, rowId);
        return source.executeUpdate(adapter, stmt);
    }
}
