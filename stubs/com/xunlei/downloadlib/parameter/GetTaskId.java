package com.xunlei.downloadlib.parameter;

/**
 * Stand-in for the Xunlei download SDK's GetTaskId: the id of a task the SDK created.
 */
public class GetTaskId {
    private final long mTaskId;

    public GetTaskId(long taskId) { this.mTaskId = taskId; }

    public long getTaskId() { return mTaskId; }
}
