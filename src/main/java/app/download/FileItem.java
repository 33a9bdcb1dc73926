package app.download;

/**
 * One row of the detail screen's file list (DetailUiState.files): a file name and its size text.
 */
public final class FileItem {
    public final String name;
    public final String sizeText;

    public FileItem(String name, String sizeText) {
        this.name = name;
        this.sizeText = sizeText;
    }
}
