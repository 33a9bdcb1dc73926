package com.xunlei.downloadlib.parameter;

/**
 * Stand-in for the Xunlei download SDK's TorrentFileInfo: one file of a torrent (index in the
 * torrent's file list, name, folder path inside the torrent, size).
 */
public class TorrentFileInfo {
    public int mFileIndex;
    public String mFileName;
    public String mSubPath;
    public long mFileSize;
}
