package com.quavotec.data.db;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper$Configuration$Builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.DatabaseConfiguration;
import app.download.DbHelper;
import app.download.DownloadTaskDao;
import app.download.FrameworkSQLiteOpenHelper;
import app.download.InvalidationTracker;
import app.download.Intrinsics;
import app.download.MultiHolder;
import app.download.SupportSQLiteOpenHelper;

/**
 * Database implementation with a single table, download_tasks, and a lazily created
 * DownloadTaskDao.
 */
public final class JiquDatabase_Impl extends JiquDatabase {
  public volatile DownloadTaskDao _downloadTaskDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so invalidation covers download_tasks only; a new
    // table must be listed here or its observers never fire.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "download_tasks");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final DbHelper _openCallback = new DbHelper(config, new MultiHolder(21, this));
    final Context configContext = (Context) config.context;
    Intrinsics.checkNotNullParameter(configContext, "context");
    final Context builderContext = new SupportSQLiteOpenHelper$Configuration$Builder(configContext).context;
    Intrinsics.checkNotNullParameter(builderContext, "context");
    // "jiqu_db" is the database name on disk; changing it opens a different, empty database.
    return new FrameworkSQLiteOpenHelper(builderContext, "jiqu_db", _openCallback);
  }

  @Override
  public final DownloadTaskDao getDownloadTaskDao() {
    // Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
    // DAO, and the lock keeps it to one DAO per database instance.
    if (_downloadTaskDao != null) {
      return _downloadTaskDao;
    } else {
      synchronized(this) {
        if(_downloadTaskDao == null) {
          _downloadTaskDao = new DownloadTaskDao(this);
        }
        return _downloadTaskDao;
      }
    }
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DownloadTaskDao is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(DownloadTaskDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
