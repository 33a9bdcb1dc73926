package app.download;

import androidx.lifecycle.ViewModel;

/**
 * Pause and resume of one task from the downloads list (TaskAction kind 11), done on the engine
 * as the notification's pause-all and resume-all do them: a pause stores status 2 with reason 1
 * (by the user), a resume puts the task back to status 0 and starts it again. The downloads list's
 * view model (DownloadsViewModel) is one: kind 11 gets it as its payload.
 */
public class TaskActions extends ViewModel {
    public final TorrentEngine engine;

    public TaskActions(TorrentEngine engine) {
        this.engine = engine;
    }

    public void pauseTask(long taskId) {
        engine.updateTaskState(1, taskId);
    }

    public void resumeTask(long taskId) {
        engine.cancelTask(taskId);
    }
}
