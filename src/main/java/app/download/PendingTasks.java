package app.download;

import java.util.List;

/**
 * Files of the parse screen waiting to be enqueued as download tasks (TaskAction kind 7).
 */
public final class PendingTasks {
    public final List<TorrentFile> tasks;

    public PendingTasks(List<TorrentFile> tasks) {
        this.tasks = tasks;
    }
}
