package com.xunlei.downloadlib.parameter;

/**
 * Stand-in for the Xunlei download SDK's TorrentInfo (the SDK is a native library no registry
 * serves): what a parsed .torrent file holds, filled by XLDownloadManager.getTorrentInfo.
 */
public class TorrentInfo {
    public String mInfoHash;
    public String mMultiFileBaseFolder;
    public boolean mIsMultiFiles;
    public int mFileCount;
    public TorrentFileInfo[] mSubFileInfo;
}
