/*
 * Runs the shared statement held in the dao's pauseAdapter for one row id inside a database
 * transaction, then returns Unit.
 */
package app.download;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavotec.data.db.JiquDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateRowCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final long rowId;

    public UpdateRowCallable(DownloadTaskDao2 dao, long rowId) {
        this.source = dao;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        JiquDatabase database = source.database;
        SharedSQLiteStatement adapter = source.pauseAdapter;
        // The statement is bound before the transaction starts and goes back to the adapter in the
        // outer finally, whether or not the update succeeds.
        SupportSQLiteStatement stmt = adapter.acquire();
        stmt.bindLong(1, rowId);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Marked successful only after the update, so an exception lets endTransaction
                // roll back.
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
