package app.download;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The DAO's shared statements for download_tasks, one per kind. Kind 2 is the entity insert; the
 * other kinds are single UPDATE/DELETE statements bound by the callables that use them.
 */
public final class EntityAdapter extends EntityInsertionAdapter {
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 2:
                // A zero id becomes NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `download_tasks` (`id`,`magnetUri`,`name`,`totalSize`,`downloadedSize`,`progress`,`speed`,`status`,`savePath`,`addedTime`,`completedTime`,`seeders`,`leechers`,`infoHash`,`selectedFileIndices`,`torrentPath`,`groupName`,`pauseReason`,`errorMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "UPDATE download_tasks SET status = 2, speed = 0 WHERE id = ?";
            case 4:
                return "UPDATE download_tasks SET progress = ?, downloadedSize = ?, speed = ? WHERE id = ?";
            case 5:
                // The completion time is stored only when the new status is 3 (completed).
                return "UPDATE download_tasks SET status = ?, completedTime = CASE WHEN ? = 3 THEN ? ELSE completedTime END WHERE id = ?";
            case 6:
                return "UPDATE download_tasks SET totalSize = ? WHERE id = ?";
            case 7:
                return "UPDATE download_tasks SET status = ?, pauseReason = ?, errorMessage = ?, completedTime = CASE WHEN ? = 3 THEN ? ELSE completedTime END WHERE id = ?";
            default:
                return "DELETE FROM download_tasks WHERE id = ?";
        }
    }

    /**
     * Binds for the insert form only, in the column order of the INSERT above.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadTaskEntity task = (DownloadTaskEntity) entity;
        statement.bindLong(1, task.id);
        statement.bindString(2, task.magnetUri);
        statement.bindString(3, task.name);
        statement.bindLong(4, task.totalSize);
        statement.bindLong(5, task.downloadedSize);
        statement.bindDouble(6, task.progress);
        statement.bindLong(7, task.speed);
        statement.bindLong(8, task.status);
        statement.bindString(9, task.savePath);
        statement.bindLong(10, task.addedTime);
        if (task.completedTime == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, task.completedTime);
        }
        statement.bindLong(12, task.seeders);
        statement.bindLong(13, task.leechers);
        statement.bindString(14, task.infoHash);
        statement.bindString(15, task.selectedFileIndices);
        statement.bindString(16, task.torrentPath);
        statement.bindString(17, task.groupName);
        statement.bindLong(18, task.pauseReason);
        statement.bindString(19, task.errorMessage);
    }
}
