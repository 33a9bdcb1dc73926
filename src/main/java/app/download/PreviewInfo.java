package app.download;

/**
 * What the preview player is opened with: a direct url, or, when url is blank, a torrent file
 * (its path, the save folder and the index of the file inside it). title is shown in the player.
 */
public final class PreviewInfo {
    public final String url;
    public final String title;
    public final String torrentPath;
    public final String savePath;
    public final int fileIndex;

    public PreviewInfo(String url, String title, String torrentPath, String savePath, int fileIndex) {
        this.url = url;
        this.title = title;
        this.torrentPath = torrentPath;
        this.savePath = savePath;
        this.fileIndex = fileIndex;
    }
}
