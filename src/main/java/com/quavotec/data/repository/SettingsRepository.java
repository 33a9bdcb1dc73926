/*
 * Exposes app settings kept in one Preferences DataStore as flows, and writes them back by key
 * through save. The constructor fetches SettingsStore.of(context).store again for each flow and
 * wraps that flow's data in a SettingFlow or a DerivedFlow. Callers read through the fields and
 * getters. It also measures and clears the app's internal and external cache folders by walking
 * them recursively.
 */
package com.quavotec.data.repository;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import java.io.File;

import app.download.CacheInfo;
import app.download.DerivedFlow;
import app.download.SettingFlow;
import app.download.SettingsStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * Every flow gets its own getData() call on the same store. The indices 0 to 6 go to SettingFlow
 * once each, and settingWithOwner (the download folder) is a DerivedFlow.
 */
public final class SettingsRepository {
    /**
     * These key names are what is stored on disk, so renaming one makes previously saved values
     * unreachable.
     */
    public static final Preferences.Key<String> THEME_MODE = PreferencesKeys.stringKey("theme_mode");
    public static final Preferences.Key<String> THEME_COLOR = PreferencesKeys.stringKey("theme_color");
    public static final Preferences.Key<Boolean> LIMIT_CONCURRENT = PreferencesKeys.booleanKey("limit_concurrent_downloads");
    public static final Preferences.Key<Boolean> WIFI_ONLY = PreferencesKeys.booleanKey("wifi_only_download");
    public static final Preferences.Key<Integer> MAX_CONCURRENT = PreferencesKeys.intKey("max_concurrent_downloads");
    public static final Preferences.Key<Boolean> PRIVACY_AGREED = PreferencesKeys.booleanKey("privacy_agreed");
    public static final Preferences.Key<Boolean> FIRST_LAUNCH = PreferencesKeys.booleanKey("first_launch");
    public static final Preferences.Key<String> DOWNLOAD_PATH = PreferencesKeys.stringKey("download_path");
    public final Context context;
    public final SettingFlow setting0;
    public final SettingFlow setting1;
    public final SettingFlow setting2;
    public final SettingFlow setting3;
    public final DerivedFlow settingWithOwner;
    public final Flow<Preferences> data;
    public final SettingFlow setting4;
    public final SettingFlow setting5;
    public final SettingFlow setting6;

    public SettingsRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Flow source0 = ((DataStore) SettingsStore.of(context).store).getData();
        setting0 = new SettingFlow(source0, 0);
        Flow source1 = ((DataStore) SettingsStore.of(context).store).getData();
        setting1 = new SettingFlow(source1, 1);
        // Every preference, for callers that read several at once.
        data = ((DataStore) SettingsStore.of(context).store).getData();
        Flow source2 = ((DataStore) SettingsStore.of(context).store).getData();
        setting2 = new SettingFlow(source2, 2);
        Flow source3 = ((DataStore) SettingsStore.of(context).store).getData();
        setting3 = new SettingFlow(source3, 3);
        Flow derivedSource = ((DataStore) SettingsStore.of(context).store).getData();
        // `this` is passed out before setting4 to setting6 are assigned, so DerivedFlow
        // must not read those fields while it is being constructed.
        settingWithOwner = new DerivedFlow(derivedSource, 6, this);
        Flow source4 = ((DataStore) SettingsStore.of(context).store).getData();
        setting4 = new SettingFlow(source4, 4);
        Flow source5 = ((DataStore) SettingsStore.of(context).store).getData();
        setting5 = new SettingFlow(source5, 5);
        Flow source6 = ((DataStore) SettingsStore.of(context).store).getData();
        setting6 = new SettingFlow(source6, 6);
    }

    public final Flow<Boolean> getWifiOnlyDownload() {
        // The cast is unchecked, so setting3 must emit Booleans for callers of this flow.
        return (Flow) setting3;
    }

    public final Flow<String> getDownloadPath() {
        // The download folder is served by the derived flow, which also holds a reference to this
        // repository.
        return settingWithOwner;
    }

    /**
     * Stores one setting; readers of its flow see the new value.
     */
    public final Object save(final Preferences.Key key, final Object value, Continuation<? super Preferences> continuation) {
        // Java form of a suspending call: the caller supplies the continuation, and the returned
        // Object is either the result or the suspension marker. Key and value are raw types, so
        // nothing here checks that the value fits the key's type.
        return PreferencesKt.edit(SettingsStore.of(context).store, (preferences, editContinuation) -> {
            ((MutablePreferences) preferences).set(key, value);
            return Unit.INSTANCE;
        }, continuation);
    }

    public final Object saveDownloadPath(String path, Continuation<? super Preferences> continuation) {
        // Shortcut for save with DOWNLOAD_PATH.
        return save(DOWNLOAD_PATH, path, continuation);
    }

    /**
     * Deletes everything under the internal and external cache folders, keeping the folders.
     */
    public final void clearCache() {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable. In that case
        // deleteContents simply returns.
        deleteContents(context.getExternalCacheDir());
    }

    public final CacheInfo cacheSize() {
        // A null folder counts as 0. For example, 4096 bytes of internal cache and no external
        // cache gives CacheInfo.of(4096).
        return CacheInfo.of(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, and that ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied first because File.delete removes a directory only once it is
            // empty.
            deleteContents(child);
            child.delete();
        }
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0L;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // A null list means a file or an unreadable entry, and only a file adds its length. An
            // empty directory yields an empty array and sums to 0.
            return file.isFile() ? file.length() : 0L;
        }
        long total = 0L;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }
}
