/*
 * Room database implementation for a single table, download_tasks, at schema version 3.
 * createOpenHelper connects a RoomOpenHelper to the nested OpenDelegate. OpenDelegate creates,
 * drops and validates the schema, and on open it hands the database to the tracker built by
 * createInvalidationTracker. The DAO is built lazily on first request and then shared by all
 * callers. clearAllTables empties the table inside a transaction and then compacts the file.
 */
package com.quavotec.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.DownloadTaskDao;
import app.download.DownloadTaskDao2;
import kotlin.jvm.internal.Intrinsics;

public final class JiquDatabase_Impl extends JiquDatabase {
  /**
   * Written only under the lock in getDownloadTaskDao. It is volatile so that a thread skipping
   * the lock still sees a fully built DAO.
   */
  public volatile DownloadTaskDao _downloadTaskDao;

  /**
   * Only download_tasks is observed. The empty maps mean there are no FTS shadow tables and no
   * views whose changes must be mapped onto it.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "download_tasks");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The first hash is the same string that createAllTables stores in room_master_table. On open,
    // Room compares the stored value with it, and a mismatch means the schema on disk is not the
    // one this code expects.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenDelegate(), "af75c0759b747cccd0c1f76f66109c2f", "e4174b5f2063885f60dbacfa208980d2");
    final Context configContext = (Context) config.context;
    Intrinsics.checkNotNullParameter(configContext, "context");
    // This first configuration is used only for its context. The one handed to the factory is
    // built again from that context with the same name and callback.
    final Context builderContext = SupportSQLiteOpenHelper.Configuration.builder(configContext).name("jiqu_db").callback(_openCallback).build().context;
    Intrinsics.checkNotNullParameter(builderContext, "context");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(builderContext).name("jiqu_db").callback(_openCallback).build());
  }

  /**
   * Double-checked locking. The unlocked read serves the common case, and the second check inside
   * synchronized(this) stops two threads that both saw null from each building a DAO.
   */
  @Override
  public final DownloadTaskDao getDownloadTaskDao() {
    if (_downloadTaskDao != null) {
      return _downloadTaskDao;
    } else {
      synchronized(this) {
        if(_downloadTaskDao == null) {
          _downloadTaskDao = new DownloadTaskDao(new DownloadTaskDao2(this));
        }
        return _downloadTaskDao;
      }
    }
  }

  /**
   * No auto-migrations are declared, and each call returns a fresh empty list.
   */
  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * DownloadTaskDao is mapped to an empty list, so the builder does not have to supply any type
   * converters for it.
   */
  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadTaskDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Calls on the main thread are refused before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Only download_tasks is emptied. room_master_table is left alone, so the identity hash
      // survives.
      _db.execSQL("DELETE FROM `download_tasks`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even if the delete throws. The transaction is ended, which rolls it back unless
      // it was marked successful, and a full WAL checkpoint flushes the log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Schema version 3: the table with its 19 columns and 5 indices. Versions 1 and 2 are reached
   * through the migrations the database builder is given.
   */
  private final class OpenDelegate extends RoomOpenHelper.Delegate {
    OpenDelegate() {
      super(3);
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
      // Column names, types and nullability must agree with onValidateSchema. completedTime is the
      // only nullable column. id is AUTOINCREMENT, so ids of deleted rows are not handed out
      // again.
      db.execSQL("CREATE TABLE IF NOT EXISTS `download_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `magnetUri` TEXT NOT NULL, `name` TEXT NOT NULL, `totalSize` INTEGER NOT NULL, `downloadedSize` INTEGER NOT NULL, `progress` REAL NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `savePath` TEXT NOT NULL, `addedTime` INTEGER NOT NULL, `completedTime` INTEGER, `seeders` INTEGER NOT NULL, `leechers` INTEGER NOT NULL, `infoHash` TEXT NOT NULL, `selectedFileIndices` TEXT NOT NULL, `torrentPath` TEXT NOT NULL, `groupName` TEXT NOT NULL, `pauseReason` INTEGER NOT NULL, `errorMessage` TEXT NOT NULL)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_status` ON `download_tasks` (`status`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_magnetUri` ON `download_tasks` (`magnetUri`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_torrentPath` ON `download_tasks` (`torrentPath`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_addedTime` ON `download_tasks` (`addedTime`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_completedTime` ON `download_tasks` (`completedTime`)");
      // Row id 42 is the fixed row holding the identity hash. INSERT OR REPLACE keeps a single row
      // when the tables are created again.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af75c0759b747cccd0c1f76f66109c2f')");
    }

    /**
     * Called on destructive migration. After the table is dropped, each registered callback is
     * told. mCallbacks may be null when the builder was given no callbacks.
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `download_tasks`");
      if (mCallbacks != null) {
        for (RoomDatabase.Callback _callback : mCallbacks) {
          _callback.onDestructiveMigration(db);
        }
      }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
      if (mCallbacks != null) {
        for (RoomDatabase.Callback _callback : mCallbacks) {
          _callback.onCreate(db);
        }
      }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
      // mDatabase is set before the invalidation tracker is initialised. User callbacks run last,
      // so they see a fully opened database.
      mDatabase = db;
      internalInitInvalidationTracker(db);
      if (mCallbacks != null) {
        for (RoomDatabase.Callback _callback : mCallbacks) {
          _callback.onOpen(db);
        }
      }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
      // Runs before any migration step and drops FTS sync triggers that Room may have created.
      DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
      // Expected shape of download_tasks. The boolean means NOT NULL, and the integer is the
      // primary-key position, so only id has 1. completedTime has false, matching its nullable
      // column.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(19);
      _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("magnetUri", new TableInfo.Column("magnetUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("savePath", new TableInfo.Column("savePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("completedTime", new TableInfo.Column("completedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("seeders", new TableInfo.Column("seeders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("leechers", new TableInfo.Column("leechers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("infoHash", new TableInfo.Column("infoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("selectedFileIndices", new TableInfo.Column("selectedFileIndices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("torrentPath", new TableInfo.Column("torrentPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("pauseReason", new TableInfo.Column("pauseReason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columns.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      // Five non-unique, single-column, ascending indices, the same ones createAllTables makes.
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(5);
      _indices.add(new TableInfo.Index("index_download_tasks_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
      _indices.add(new TableInfo.Index("index_download_tasks_magnetUri", false, Arrays.asList("magnetUri"), Arrays.asList("ASC")));
      _indices.add(new TableInfo.Index("index_download_tasks_torrentPath", false, Arrays.asList("torrentPath"), Arrays.asList("ASC")));
      _indices.add(new TableInfo.Index("index_download_tasks_addedTime", false, Arrays.asList("addedTime"), Arrays.asList("ASC")));
      _indices.add(new TableInfo.Index("index_download_tasks_completedTime", false, Arrays.asList("completedTime"), Arrays.asList("ASC")));
      final TableInfo _infoDownloadTasks = new TableInfo("download_tasks", _columns, _foreignKeys, _indices);
      final TableInfo _existingDownloadTasks = TableInfo.read(db, "download_tasks");
      // Columns, foreign keys and indices must all match. A mismatch fails validation with both
      // the expected and the found description in the message, and success carries no message.
      if (!_infoDownloadTasks.equals(_existingDownloadTasks)) {
        return new RoomOpenHelper.ValidationResult(false, "download_tasks(app.download.DownloadTaskEntity).\n"
                + " Expected:\n" + _infoDownloadTasks + "\n"
                + " Found:\n" + _existingDownloadTasks);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
    }
  }
}
