package app.download;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavotec.data.db.JiquDatabase;

public final class DownloadTaskStatements extends EntityDeletionOrUpdateAdapter {
    public final int operation;

    /**
     * operation only selects which SQL createQuery returns; bind does not read it.
     */
    public DownloadTaskStatements(JiquDatabase database, int i) {
        super(database);
        this.operation = i;
    }

    @Override
    public final String createQuery() {
        switch (this.operation) {
            case 0:
                return "DELETE FROM `download_tasks` WHERE `id` = ?";
            default:
                // Under UPDATE OR ABORT, a constraint violation aborts this statement and undoes
                // its changes rather than replacing or ignoring rows.
                return "UPDATE OR ABORT `download_tasks` SET `id` = ?,`magnetUri` = ?,`name` = ?,`totalSize` = ?,`downloadedSize` = ?,`progress` = ?,`speed` = ?,`status` = ?,`savePath` = ?,`addedTime` = ?,`completedTime` = ?,`seeders` = ?,`leechers` = ?,`infoHash` = ?,`selectedFileIndices` = ?,`torrentPath` = ?,`groupName` = ?,`pauseReason` = ?,`errorMessage` = ? WHERE `id` = ?";
        }
    }

    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        DownloadTaskEntity downloadTaskEntity = (DownloadTaskEntity) entity;
        // Placeholders are 1-based. Positions 1 to 19 follow the SET list exactly, so a new column
        // has to be added both to the query and here at the matching position.
        supportSQLiteStatement.bindLong(1, downloadTaskEntity.id);
        supportSQLiteStatement.bindString(2, downloadTaskEntity.magnetUri);
        supportSQLiteStatement.bindString(3, downloadTaskEntity.name);
        supportSQLiteStatement.bindLong(4, downloadTaskEntity.totalSize);
        supportSQLiteStatement.bindLong(5, downloadTaskEntity.downloadedSize);
        // progress is the only value bound as a double; sizes, speed, status, times and counts are
        // bound as longs.
        supportSQLiteStatement.bindDouble(6, downloadTaskEntity.progress);
        supportSQLiteStatement.bindLong(7, downloadTaskEntity.speed);
        supportSQLiteStatement.bindLong(8, downloadTaskEntity.status);
        supportSQLiteStatement.bindString(9, downloadTaskEntity.savePath);
        supportSQLiteStatement.bindLong(10, downloadTaskEntity.addedTime);
        // completedTime is the one nullable field: a null Long becomes SQL NULL and any other
        // value is unboxed into a long.
        Long l = downloadTaskEntity.completedTime;
        if (l == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, l);
        }
        supportSQLiteStatement.bindLong(12, downloadTaskEntity.seeders);
        supportSQLiteStatement.bindLong(13, downloadTaskEntity.leechers);
        supportSQLiteStatement.bindString(14, downloadTaskEntity.infoHash);
        supportSQLiteStatement.bindString(15, downloadTaskEntity.selectedFileIndices);
        supportSQLiteStatement.bindString(16, downloadTaskEntity.torrentPath);
        supportSQLiteStatement.bindString(17, downloadTaskEntity.groupName);
        supportSQLiteStatement.bindLong(18, downloadTaskEntity.pauseReason);
        supportSQLiteStatement.bindString(19, downloadTaskEntity.errorMessage);
        // Position 20 fills the WHERE clause, so the row is matched by the same id that position 1
        // writes.
        supportSQLiteStatement.bindLong(20, downloadTaskEntity.id);
    }
}
