package com.quavotec.data.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.download.DownloadTaskDao;

/**
 * The app's Room database: one table, download_tasks. JiquDatabase_Impl is the generated
 * implementation that Room.databaseBuilder finds by name.
 */
public abstract class JiquDatabase extends RoomDatabase {
    public abstract DownloadTaskDao getDownloadTaskDao();

    /** Version 2: the pause reason and error message columns, and indices for the task lookups. */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE download_tasks ADD COLUMN pauseReason INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE download_tasks ADD COLUMN errorMessage TEXT NOT NULL DEFAULT ''");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_status ON download_tasks(status)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_magnetUri ON download_tasks(magnetUri)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_torrentPath ON download_tasks(torrentPath)");
        }
    };

    /** Version 3: indices for the list orders. */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_addedTime ON download_tasks(addedTime)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_download_tasks_completedTime ON download_tasks(completedTime)");
        }
    };
}
