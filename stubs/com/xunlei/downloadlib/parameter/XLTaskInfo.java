package com.xunlei.downloadlib.parameter;

/**
 * Stand-in for the Xunlei download SDK's XLTaskInfo: a snapshot of one task. Status: 0 waiting,
 * 1 running, 2 finished, 3 failed (mErrorCode set), 4 stopped.
 */
public class XLTaskInfo {
    public long mTaskId;
    public int mTaskStatus;
    public long mFileSize;
    public long mDownloadSize;
    public long mDownloadSpeed;
    public int mErrorCode;

    public long getDownloadSize() { return mDownloadSize; }
    public long getDownloadSpeed() { return mDownloadSpeed; }
    public long getTotalSize() { return mFileSize; }
    public int getTaskStatus() { return mTaskStatus; }
    public int getFailedCode() { return mErrorCode; }
}
