package com.xunlei.downloadlib.parameter;

/**
 * Stand-in for the Xunlei download SDK's BtSubTaskDetail: the state of one file of a BT task.
 */
public class BtSubTaskDetail {
    public int mFileIndex;
    public XLTaskInfo mTaskInfo;
}
