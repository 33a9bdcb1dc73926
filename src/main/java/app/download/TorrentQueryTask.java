/*
 * Runs one prebuilt Room query and turns its result into a list of DownloadTaskEntity rows, a
 * single entity or null, an Integer, or a String, depending on the kind number fixed at
 * construction. call() switches on that kind. Some cases map the cursor inline, while kinds 7, 8,
 * 9 and every kind matched by no case go through private loaders that repeat the same
 * nineteen-column mapping. The kind also decides who releases the query: some paths release it in
 * a finally block after one run, and kinds 0, 1, 2, 5 and 9 leave it acquired until finalize().
 * Every path closes its cursor in a finally block, so a read that throws still frees the cursor.
 */
package app.download;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quavotec.data.db.JiquDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A Callable whose single call() runs the query and returns a result. Its declared type is raw
 * Object, so the caller must cast the result to the shape its kind produces: an ArrayList of
 * entities, one entity or null, an Integer, or a String or null.
 */
public final class TorrentQueryTask implements Callable {

    /**
     * Selects both the result shape in call() and whether finalize() releases the query. The cases
     * handled are 0 to 9 and 11. Any other value, including 10, negatives and 12 or more, falls to
     * loadDefaultTasks().
     */
    public final int kind;

    /**
     * Room's pooled query object with its SQL and bound arguments. release() hands it back to
     * Room's shared pool, so each path reads it only before its own release. Whether release
     * happens after a run or in finalize() depends on kind.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the database through its database field. Every path passes that database to
     * DBUtil.query, so all kinds read from the same database.
     */
    public final DownloadTaskDao2 dao;

    /**
     * Only stores the three values. No query runs and nothing is acquired here; the work starts
     * when call() is invoked.
     */
    public TorrentQueryTask(DownloadTaskDao2 downloadTaskDao2, RoomSQLiteQuery roomQuery, int kind) {
        this.kind = kind;
        this.dao = downloadTaskDao2;
        this.query = roomQuery;
    }

    /**
     * Backs kind 7. It returns an ArrayList with one DownloadTaskEntity per row, and releases the
     * query once the rows are read, so this kind's query serves a single run.
     */
    private final Object loadTasks() {
        DownloadTaskDao2 downloadTaskDao2 = this.dao;
        RoomSQLiteQuery roomQuery = this.query;
        // The false argument asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal, so the raw cursor is read row by row below.
        Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
        try {
            // Column positions are looked up once by name before the loop rather than on each row.
            // The mapping therefore follows the SELECT's column names, not their order in the
            // result.
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
            int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
            int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
            int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
            int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
            int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
            int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
            int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
            int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
            int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
            int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
            int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
            int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
            int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
            int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
            int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
            // getCount() sizes the list to the row count, so adding the rows never grows the
            // backing array. With zero rows, the list is simply empty.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext() visits every row from the
            // first. When there are no rows it is false at once, and the empty list is returned.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String magnetUri = cursor.getString(magnetUriColumn);
                String name = cursor.getString(nameColumn);
                long totalSize = cursor.getLong(totalSizeColumn);
                long downloadedSize = cursor.getLong(downloadedSizeColumn);
                float progress = cursor.getFloat(progressColumn);
                long speed = cursor.getLong(speedColumn);
                int status = cursor.getInt(statusColumn);
                String savePath = cursor.getString(savePathColumn);
                long addedTime = cursor.getLong(addedTimeColumn);
                // completedTime is the only nullable numeric field. isNull is checked first so
                // that a NULL column becomes a null Long rather than a number read from NULL.
                Long completedTime = cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn));
                // The arguments are positional and must stay in the DownloadTaskEntity
                // constructor's order. Seeders, leechers, infoHash, selectedFileIndices,
                // torrentPath, groupName, pauseReason and errorMessage are read inline while this
                // call is built.
                arrayList.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
            }
            // The finally block still runs after this return, so the cursor is closed and the
            // query released before the caller gets the list.
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both steps also run if
            // mapping throws partway through.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Backs kind 8, with the same mapping as loadTasks(): all rows become entities in cursor
     * order, and the query is released after this one run.
     */
    private final Object loadTaskSnapshot() {
        DownloadTaskDao2 downloadTaskDao2 = this.dao;
        JiquDatabase_Impl jiquDatabase_Impl = downloadTaskDao2.database;
        RoomSQLiteQuery roomQuery = this.query;
        // The database comes from the dao's field, as on every other path, so kinds 7 and 8 differ
        // only in the query they were built with.
        Cursor cursor = DBUtil.query(jiquDatabase_Impl, roomQuery, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
            int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
            int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
            int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
            int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
            int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
            int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
            int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
            int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
            int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
            int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
            int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
            int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
            int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
            int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
            int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
            // As in the other list loaders, the capacity is the row count, and an empty result
            // yields an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String magnetUri = cursor.getString(magnetUriColumn);
                String name = cursor.getString(nameColumn);
                long totalSize = cursor.getLong(totalSizeColumn);
                long downloadedSize = cursor.getLong(downloadedSizeColumn);
                float progress = cursor.getFloat(progressColumn);
                long speed = cursor.getLong(speedColumn);
                int status = cursor.getInt(statusColumn);
                String savePath = cursor.getString(savePathColumn);
                long addedTime = cursor.getLong(addedTimeColumn);
                // The completedTime ternary is inlined here. A NULL column still yields a null
                // Long, and any other value yields a boxed Long.
                arrayList.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn)), cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
            }
            // The return value is computed before the finally block closes the cursor and releases
            // the query, so the list the caller gets is already fully built.
            return arrayList;
        } finally {
            // Closing and releasing happen in the same order as in loadTasks(), and both also run
            // when an exception leaves the try.
            cursor.close();
            roomQuery.release();
        }
    }

    // The query is released in finalize(), not here
    private final Object observeTasks() {
        // Backs kind 9. Because this path only closes the cursor, the same instance can run call()
        // again with the same still-acquired query, and each run reads the current rows into a new
        // list.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
            int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
            int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
            int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
            int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
            int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
            int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
            int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
            int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
            int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
            int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
            int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
            int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
            int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
            int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
            int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
            // Each run builds a new list sized to that run's row count, so lists returned by
            // earlier runs are not changed by later ones.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String magnetUri = cursor.getString(magnetUriColumn);
                String name = cursor.getString(nameColumn);
                long totalSize = cursor.getLong(totalSizeColumn);
                long downloadedSize = cursor.getLong(downloadedSizeColumn);
                float progress = cursor.getFloat(progressColumn);
                long speed = cursor.getLong(speedColumn);
                int status = cursor.getInt(statusColumn);
                String savePath = cursor.getString(savePathColumn);
                long addedTime = cursor.getLong(addedTimeColumn);
                arrayList.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn)), cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
            }
            // The returned list is independent of the cursor, so it stays readable after the
            // finally block closes the cursor.
            return arrayList;
        } finally {
            // Only the cursor is closed here. The query object stays held by this instance until
            // finalize() releases it for kind 9.
            cursor.close();
        }
    }

    /**
     * Backs kind 10 and every other kind value that matches no case in call(). It maps all rows
     * like the other list loaders and releases the query after this one run.
     */
    private final Object loadDefaultTasks() {
        DownloadTaskDao2 downloadTaskDao2 = this.dao;
        JiquDatabase_Impl jiquDatabase_Impl = downloadTaskDao2.database;
        RoomSQLiteQuery roomQuery = this.query;
        // The query runs on the same database as every other path, without an in-memory cursor
        // copy and without a cancellation signal.
        Cursor cursor = DBUtil.query(jiquDatabase_Impl, roomQuery, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
            int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
            int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
            int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
            int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
            int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
            int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
            int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
            int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
            int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
            int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
            int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
            int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
            int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
            int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
            int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
            // The list is pre-sized to the row count; for example, a cursor with 4 rows gives an
            // ArrayList with capacity 4 that ends with 4 entities.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String magnetUri = cursor.getString(magnetUriColumn);
                String name = cursor.getString(nameColumn);
                long totalSize = cursor.getLong(totalSizeColumn);
                long downloadedSize = cursor.getLong(downloadedSizeColumn);
                float progress = cursor.getFloat(progressColumn);
                long speed = cursor.getLong(speedColumn);
                int status = cursor.getInt(statusColumn);
                String savePath = cursor.getString(savePathColumn);
                long addedTime = cursor.getLong(addedTimeColumn);
                arrayList.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn)), cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // After this release the query belongs to Room's pool again. For the default kinds,
            // finalize() does not release it a second time.
            roomQuery.release();
        }
    }

    // Releases the query for the kinds that do not release it after running
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Only kinds 0, 1, 2, 5 and 9 release the query here, because only their call() paths
        // leave it acquired. For example, kind 9 releases here. Kind 4 already released in call(),
        // so it takes the default branch, which only defers to Object.finalize().
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            case 1:
                this.query.release();
                break;
            case 2:
                this.query.release();
                break;
            case 5:
                this.query.release();
                break;
            case 9:
                this.query.release();
                break;
            default:
                // This branch covers kinds whose call() path already released the query, and kinds
                // 3, 4, 6, 7, 8, 10 and 11 all land here.
                super.finalize();
                break;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The fields are copied into locals once, and every case below reads these locals instead
        // of the fields.
        RoomSQLiteQuery roomQuery = this.query;
        DownloadTaskDao2 downloadTaskDao2 = this.dao;
        // Each case returns from inside its own try, so no case falls through to the next one.
        switch (this.kind) {
            // Kind 0 returns every row as an entity in cursor order. It closes only the cursor and
            // keeps the query for later runs, leaving the release to finalize().
            case 0: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
                    int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                    int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
                    int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
                    int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
                    int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
                    int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                    int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
                    int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
                    int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
                    int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
                    int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
                    int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
                    int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
                    int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
                    int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
                    int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
                    int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
                    // The list is sized to the row count, so a result with no rows returns an
                    // empty list rather than null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // Starting before the first row, moveToNext() visits each row once. Duplicate
                    // rows in the result become separate, equal-valued entities.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String magnetUri = cursor.getString(magnetUriColumn);
                        String name = cursor.getString(nameColumn);
                        long totalSize = cursor.getLong(totalSizeColumn);
                        long downloadedSize = cursor.getLong(downloadedSizeColumn);
                        float progress = cursor.getFloat(progressColumn);
                        long speed = cursor.getLong(speedColumn);
                        int status = cursor.getInt(statusColumn);
                        String savePath = cursor.getString(savePathColumn);
                        long addedTime = cursor.getLong(addedTimeColumn);
                        // A NULL completedTime column gives a null Long; any other value is read
                        // with getLong and boxed.
                        Long completedTime = cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn));
                        arrayList.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
                    }
                    // The cursor is closed in the finally block after this return value has been
                    // computed.
                    return arrayList;
                } finally {
                    // There is no release here. Kind 0 is one of the kinds that finalize()
                    // releases.
                    cursor.close();
                }
            }
            // Kind 1 maps rows exactly as kind 0 does and also keeps the query acquired after the
            // run. Only the query it was built with differs.
            case 1: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
                    int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                    int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
                    int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
                    int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
                    int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
                    int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                    int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
                    int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
                    int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
                    int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
                    int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
                    int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
                    int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
                    int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
                    int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
                    int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
                    int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String magnetUri = cursor.getString(magnetUriColumn);
                        String name = cursor.getString(nameColumn);
                        long totalSize = cursor.getLong(totalSizeColumn);
                        long downloadedSize = cursor.getLong(downloadedSizeColumn);
                        float progress = cursor.getFloat(progressColumn);
                        long speed = cursor.getLong(speedColumn);
                        int status = cursor.getInt(statusColumn);
                        String savePath = cursor.getString(savePathColumn);
                        long addedTime = cursor.getLong(addedTimeColumn);
                        Long completedTime = cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn));
                        arrayList.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Kind 2 returns a single entity, or null when the result has no rows. The query stays
            // acquired for later runs and is released in finalize().
            case 2: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                Object obj = null;
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
                    int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                    int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
                    int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
                    int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
                    int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
                    int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                    int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
                    int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
                    int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
                    int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
                    int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
                    int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
                    int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
                    int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
                    int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
                    int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
                    int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
                    // moveToFirst() reads only the first row. When the query yields several rows,
                    // the rest are ignored, and when it yields none, obj stays null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String magnetUri = cursor.getString(magnetUriColumn);
                        String name = cursor.getString(nameColumn);
                        long totalSize = cursor.getLong(totalSizeColumn);
                        long downloadedSize = cursor.getLong(downloadedSizeColumn);
                        float progress = cursor.getFloat(progressColumn);
                        long speed = cursor.getLong(speedColumn);
                        int status = cursor.getInt(statusColumn);
                        String savePath = cursor.getString(savePathColumn);
                        long addedTime = cursor.getLong(addedTimeColumn);
                        Long completedTime = cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn));
                        obj = new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn));
                    }
                    // This returns either the entity built from the first row or null for an empty
                    // result. The caller must treat null as no match.
                    return obj;
                } finally {
                    // Only the cursor is closed, so this instance can run the same query again.
                    cursor.close();
                }
            }
            // Kind 3 has the same single-row shape as kind 2, first row or null, but releases the
            // query after this run, so it serves one call only.
            case 3: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                Object obj2 = null;
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
                    int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                    int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
                    int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
                    int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
                    int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
                    int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                    int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
                    int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
                    int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
                    int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
                    int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
                    int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
                    int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
                    int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
                    int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
                    int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
                    int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String magnetUri = cursor.getString(magnetUriColumn);
                        String name = cursor.getString(nameColumn);
                        long totalSize = cursor.getLong(totalSizeColumn);
                        long downloadedSize = cursor.getLong(downloadedSizeColumn);
                        float progress = cursor.getFloat(progressColumn);
                        long speed = cursor.getLong(speedColumn);
                        int status = cursor.getInt(statusColumn);
                        String savePath = cursor.getString(savePathColumn);
                        long addedTime = cursor.getLong(addedTimeColumn);
                        Long completedTime;
                        // The explicit if and else keeps the same rule as the ternaries elsewhere:
                        // NULL becomes a null Long, and any other value is boxed.
                        if (cursor.isNull(completedTimeColumn)) {
                            completedTime = null;
                        } else {
                            completedTime = Long.valueOf(cursor.getLong(completedTimeColumn));
                        }
                        obj2 = new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn));
                    }
                    return obj2;
                } finally {
                    cursor.close();
                    // The release happens after the cursor is closed, and also when an exception
                    // leaves the try block.
                    roomQuery.release();
                }
            }
            // Kind 4 returns all rows as a list, like kind 0, but releases the query after this
            // one run.
            case 4: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
                    int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                    int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
                    int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
                    int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
                    int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
                    int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                    int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
                    int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
                    int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
                    int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
                    int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
                    int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
                    int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
                    int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
                    int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
                    int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
                    int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
                    ArrayList arrayList3 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String magnetUri = cursor.getString(magnetUriColumn);
                        String name = cursor.getString(nameColumn);
                        long totalSize = cursor.getLong(totalSizeColumn);
                        long downloadedSize = cursor.getLong(downloadedSizeColumn);
                        float progress = cursor.getFloat(progressColumn);
                        long speed = cursor.getLong(speedColumn);
                        int status = cursor.getInt(statusColumn);
                        String savePath = cursor.getString(savePathColumn);
                        long addedTime = cursor.getLong(addedTimeColumn);
                        Long completedTime = cursor.isNull(completedTimeColumn) ? null : Long.valueOf(cursor.getLong(completedTimeColumn));
                        arrayList3.add(new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn)));
                    }
                    return arrayList3;
                } finally {
                    cursor.close();
                    // This release is why finalize() does not handle kind 4 and leaves it to the
                    // default branch.
                    roomQuery.release();
                }
            }
            // Kind 5 reads one int from the first column of the first row, for example a count.
            // The query stays acquired and is released in finalize().
            case 5: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                try {
                    // When a row exists, its first column is boxed; for example, a row holding 3
                    // gives Integer 3. An empty result gives 0 instead of null, so the caller
                    // never sees null from this kind.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                }
            }
            // Kind 6 returns the first row as an entity, or null when there is none, and releases
            // the query after this run, like kind 3.
            case 6: {
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                Object obj3 = null;
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int magnetUriColumn = CursorUtil.getColumnIndex(cursor, "magnetUri");
                    int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                    int totalSizeColumn = CursorUtil.getColumnIndex(cursor, "totalSize");
                    int downloadedSizeColumn = CursorUtil.getColumnIndex(cursor, "downloadedSize");
                    int progressColumn = CursorUtil.getColumnIndex(cursor, "progress");
                    int speedColumn = CursorUtil.getColumnIndex(cursor, "speed");
                    int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                    int savePathColumn = CursorUtil.getColumnIndex(cursor, "savePath");
                    int addedTimeColumn = CursorUtil.getColumnIndex(cursor, "addedTime");
                    int completedTimeColumn = CursorUtil.getColumnIndex(cursor, "completedTime");
                    int seedersColumn = CursorUtil.getColumnIndex(cursor, "seeders");
                    int leechersColumn = CursorUtil.getColumnIndex(cursor, "leechers");
                    int infoHashColumn = CursorUtil.getColumnIndex(cursor, "infoHash");
                    int selectedFileIndicesColumn = CursorUtil.getColumnIndex(cursor, "selectedFileIndices");
                    int torrentPathColumn = CursorUtil.getColumnIndex(cursor, "torrentPath");
                    int groupNameColumn = CursorUtil.getColumnIndex(cursor, "groupName");
                    int pauseReasonColumn = CursorUtil.getColumnIndex(cursor, "pauseReason");
                    int errorMessageColumn = CursorUtil.getColumnIndex(cursor, "errorMessage");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String magnetUri = cursor.getString(magnetUriColumn);
                        String name = cursor.getString(nameColumn);
                        long totalSize = cursor.getLong(totalSizeColumn);
                        long downloadedSize = cursor.getLong(downloadedSizeColumn);
                        float progress = cursor.getFloat(progressColumn);
                        long speed = cursor.getLong(speedColumn);
                        int status = cursor.getInt(statusColumn);
                        String savePath = cursor.getString(savePathColumn);
                        long addedTime = cursor.getLong(addedTimeColumn);
                        // Here completedTime starts as null and is overwritten only when the
                        // column is not NULL, which gives the same result as the ternary used
                        // elsewhere.
                        Long completedTime = null;
                        if (!cursor.isNull(completedTimeColumn)) {
                            completedTime = Long.valueOf(cursor.getLong(completedTimeColumn));
                        }
                        obj3 = new DownloadTaskEntity(id, magnetUri, name, totalSize, downloadedSize, progress, speed, status, savePath, addedTime, completedTime, cursor.getInt(seedersColumn), cursor.getInt(leechersColumn), cursor.getString(infoHashColumn), cursor.getString(selectedFileIndicesColumn), cursor.getString(torrentPathColumn), cursor.getString(groupNameColumn), cursor.getInt(pauseReasonColumn), cursor.getString(errorMessageColumn));
                    }
                    return obj3;
                } finally {
                    cursor.close();
                    // After the release, the query must not be used again by this instance, and
                    // finalize() leaves it alone for kind 6.
                    roomQuery.release();
                }
            }
            // Kinds 7, 8 and 9 delegate to private loaders. Those loaders reach the same dao,
            // query and kind fields, and each returns an ArrayList of entities.
            case 7:
                return loadTasks();
            // Kind 8 releases inside loadTaskSnapshot(), so finalize() does not handle it.
            case 8:
                return loadTaskSnapshot();
            // Kind 9 is the only delegated kind whose loader keeps the query. That is why
            // finalize() lists 9 among the kinds it releases.
            case 9:
                return observeTasks();
            // Text scalar from column 0, or null when there is no row; released after this run.
            case 11: {
                // Kind 11 runs the query once and reads only column 0 of the first row.
                Cursor cursor = DBUtil.query(downloadTaskDao2.database, roomQuery, false, null);
                try {
                    // Both checks come before getString. With no row, or with NULL in column 0,
                    // the result is null; a row holding a text value returns that string.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
            // This catches kind 10 and any value outside the listed cases. loadDefaultTasks()
            // returns all rows as entities and releases the query itself.
            default:
                return loadDefaultTasks();
        }
    }
}
