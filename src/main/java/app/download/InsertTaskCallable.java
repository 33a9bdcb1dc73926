/*
 * Inserts one entity through the DAO's insertion adapter inside a transaction on its database;
 * call() boxes the new id as a Long.
 */
package app.download;

import com.quavotec.data.db.JiquDatabase;

import java.util.concurrent.Callable;

/**
 * Inserts one task inside a transaction and returns its new row id.
 */
public final class InsertTaskCallable implements Callable {
    public final DownloadTaskDao2 source;
    public final DownloadTaskEntity entity;
    public final int kind;

    public InsertTaskCallable(DownloadTaskDao2 dao, DownloadTaskEntity entity, int kind) {
        this.source = dao;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        JiquDatabase database = source.database;
        database.beginTransaction();
        try {
            Long id = Long.valueOf(source.insertionAdapter.insertAndReturnId(entity));
            // Marking success is what makes endTransaction commit; if the insert throws, this line
            // is skipped and the finally rolls the insert back.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
