package app.download;

/**
 * The downloads summary: task counts, the bytes downloaded over all tasks and the download folder.
 * Built by SelectionCountCollector from all tasks, the completed rows and the folder setting.
 */
public final class SharingConfig {
    public final int taskCount;
    /** Size of the second list combined: in CompletedDownloadsViewModel the rows with status 3. */
    public final int completedCount;
    public final int downloadingCount;
    /** Tasks with status 0 (queued). */
    public final int queuedCount;
    public final long totalDownloaded;
    public final String downloadDirectory;

    /**
     * Each set bit of defaults leaves its field (bit 1 the first, 2 the second ...) at its default,
     * 0 or "". Callers pass 64 for a seventh field no reader uses.
     */
    public SharingConfig(int taskCount, int completedCount, int downloadingCount, int queuedCount, long totalDownloaded, String downloadDirectory, int defaults) {
        this.taskCount = (defaults & 1) != 0 ? 0 : taskCount;
        this.completedCount = (defaults & 2) != 0 ? 0 : completedCount;
        this.downloadingCount = (defaults & 4) != 0 ? 0 : downloadingCount;
        this.queuedCount = (defaults & 8) != 0 ? 0 : queuedCount;
        this.totalDownloaded = (defaults & 16) != 0 ? 0L : totalDownloaded;
        this.downloadDirectory = (defaults & 32) != 0 ? "" : downloadDirectory;
    }
}
