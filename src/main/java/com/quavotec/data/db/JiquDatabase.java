package com.quavotec.data.db;

import androidx.room.RoomDatabase;

import app.download.DownloadTaskDao;

/**
 * The app's Room database: one table, download_tasks. JiquDatabase_Impl is the generated
 * implementation that Room.databaseBuilder finds by name.
 */
public abstract class JiquDatabase extends RoomDatabase {
    public abstract DownloadTaskDao getDownloadTaskDao();
}
