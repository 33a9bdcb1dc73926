package com.xunlei.downloadlib;

import com.xunlei.downloadlib.parameter.BtSubTaskDetail;
import com.xunlei.downloadlib.parameter.GetTaskId;
import com.xunlei.downloadlib.parameter.XLTaskInfo;

import java.io.File;

/**
 * Stand-in for the Xunlei download SDK's XLTaskHelper (instance helper over the SDK): the calls
 * the app makes, on top of {@link XLDownloadManager}'s tasks.
 */
public final class XLTaskHelper {
    private static final XLTaskHelper INSTANCE = new XLTaskHelper();

    public static XLTaskHelper get() {
        return INSTANCE;
    }

    /** Starts a download of a URL into saveDir under fileName. */
    public GetTaskId addThunderTask(String url, File saveDir, String fileName) {
        long id = XLDownloadManager.createTask(url, saveDir.getAbsolutePath(), fileName);
        XLDownloadManager.startTask(id);
        return new GetTaskId(id);
    }

    /**
     * Fetches a magnet's metadata: the matching {@code <infohash>.torrent} from the stand-in BT
     * folder is copied into saveDir as a finished task; a magnet not found there gives a failed task.
     */
    public GetTaskId parse(String magnet, File saveDir) {
        File torrent = XLDownloadManager.findMagnetTorrent(magnet);
        File target = new File(saveDir, torrent != null ? torrent.getName() : "metadata.torrent");
        XLDownloadManager.Task task = new XLDownloadManager.Task(XLDownloadManager.newId(), null, torrent, target);
        XLDownloadManager.TASKS.put(task.id, task);
        task.start();
        return new GetTaskId(task.id);
    }

    public XLTaskInfo getTaskInfo(long id) {
        return XLDownloadManager.getTaskInfo(id);
    }

    public BtSubTaskDetail getBtSubTaskInfo(long id, int index) {
        XLDownloadManager.Task task = XLDownloadManager.TASKS.get(id);
        if (task == null || task.fileIndex != index) return null;
        BtSubTaskDetail detail = new BtSubTaskDetail();
        detail.mFileIndex = index;
        detail.mTaskInfo = task.snapshot();
        return detail;
    }
}
