/*
 * Immutable value holding the state of parsing a download source: fields for a torrent and its
 * file list, for plugin results and their selected indices, and for a direct download's protocol
 * and file name, plus loading, error and duplicate-warning state. Changes are made through copy,
 * which builds a new instance where a bit mask picks, field by field, between the old value and a
 * passed one. equals, hashCode and toString cover all eighteen fields in the same order, so two
 * states are equal only when every field matches.
 */
package app.download;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ParseUiState {
    public final boolean isLoading;
    /**
     * Nullable, unlike the string fields checked in the constructor; a null error hashes to 0 and
     * prints as "null".
     */
    public final String error;
    public final String torrentName;
    public final String totalSize;
    /**
     * Stored independently of files; nothing here keeps fileCount equal to files.size().
     */
    public final int fileCount;
    public final String savePath;
    public final String selectedSize;
    public final List<TorrentFile> files;
    /**
     * Nullable, like error and duplicateWarning; every other reference field must be non-null.
     */
    public final String torrentPath;
    public final boolean hasBaseFolder;
    public final boolean isPluginMode;
    public final List<com.quavotec.data.remote.ParseResult> pluginResults;
    public final String pluginName;
    /**
     * Compared by Set equality, so the order in which indices were added affects neither equals
     * nor hashCode.
     */
    public final Set<Integer> pluginSelectedIndices;
    /**
     * Nullable; a null warning contributes 0 to hashCode.
     */
    public final DownloadQueue duplicateWarning;
    public final boolean isDirectMode;
    public final String directProtocol;
    public final String directFileName;

    public ParseUiState(boolean isLoading, String error, String torrentName, String totalSize, int fileCount,
            String savePath, String selectedSize, List files, String torrentPath, boolean hasBaseFolder,
            boolean isPluginMode, List pluginResults, String pluginName, Set pluginSelectedIndices,
            DownloadQueue duplicateWarning, boolean isDirectMode, String directProtocol, String directFileName) {
        // The ten non-null reference fields are checked before any assignment, so a null among
        // them aborts construction; error, torrentPath and duplicateWarning may be null. files,
        // pluginResults and pluginSelectedIndices are stored by reference, so later changes to the
        // passed collections show up in this state and its hashCode.
        Intrinsics.checkNotNullParameter(torrentName, "torrentName");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        Intrinsics.checkNotNullParameter(selectedSize, "selectedSize");
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(pluginResults, "pluginResults");
        Intrinsics.checkNotNullParameter(pluginName, "pluginName");
        Intrinsics.checkNotNullParameter(pluginSelectedIndices, "pluginSelectedIndices");
        Intrinsics.checkNotNullParameter(directProtocol, "directProtocol");
        Intrinsics.checkNotNullParameter(directFileName, "directFileName");
        this.isLoading = isLoading;
        this.error = error;
        this.torrentName = torrentName;
        this.totalSize = totalSize;
        this.fileCount = fileCount;
        this.savePath = savePath;
        this.selectedSize = selectedSize;
        this.files = files;
        this.torrentPath = torrentPath;
        this.hasBaseFolder = hasBaseFolder;
        this.isPluginMode = isPluginMode;
        this.pluginResults = pluginResults;
        this.pluginName = pluginName;
        this.pluginSelectedIndices = pluginSelectedIndices;
        this.duplicateWarning = duplicateWarning;
        this.isDirectMode = isDirectMode;
        this.directProtocol = directProtocol;
        this.directFileName = directFileName;
    }

    // Each bit of mask keeps the corresponding field of state instead of the passed value.
    public static ParseUiState copy(ParseUiState state, boolean isLoading, String error, String torrentName,
            String totalSize, int fileCount, String savePath, String selectedSize, ArrayList files,
            String torrentPath, boolean hasBaseFolder, boolean isPluginMode, List pluginResults, String pluginName,
            Set pluginSelectedIndices, DownloadQueue duplicateWarning, boolean isDirectMode, String directProtocol,
            String directFileName, int mask) {
        // Bits follow field order, from 1 for isLoading up to 0x20000 for directFileName; for
        // example, mask 0x3FFFE keeps every field except isLoading, so copy(state, true, ...,
        // 0x3FFFE) only turns loading on.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        String newError = (mask & 2) != 0 ? state.error : error;
        String newTorrentName = (mask & 4) != 0 ? state.torrentName : torrentName;
        String newTotalSize = (mask & 8) != 0 ? state.totalSize : totalSize;
        int newFileCount = (mask & 0x10) != 0 ? state.fileCount : fileCount;
        String newSavePath = (mask & 0x20) != 0 ? state.savePath : savePath;
        String newSelectedSize = (mask & 0x40) != 0 ? state.selectedSize : selectedSize;
        // The new files value must be an ArrayList, while a kept state.files may be any List.
        List newFiles = (mask & 0x80) != 0 ? state.files : files;
        String newTorrentPath = (mask & 0x100) != 0 ? state.torrentPath : torrentPath;
        boolean newHasBaseFolder = (mask & 0x200) != 0 ? state.hasBaseFolder : hasBaseFolder;
        boolean newIsPluginMode = (mask & 0x400) != 0 ? state.isPluginMode : isPluginMode;
        List newPluginResults = (mask & 0x800) != 0 ? state.pluginResults : pluginResults;
        String newPluginName = (mask & 0x1000) != 0 ? state.pluginName : pluginName;
        Set newPluginSelectedIndices = (mask & 0x2000) != 0 ? state.pluginSelectedIndices : pluginSelectedIndices;
        DownloadQueue newDuplicateWarning = (mask & 0x4000) != 0 ? state.duplicateWarning : duplicateWarning;
        boolean newIsDirectMode = (mask & 0x8000) != 0 ? state.isDirectMode : isDirectMode;
        String newDirectProtocol = (mask & 0x10000) != 0 ? state.directProtocol : directProtocol;
        String newDirectFileName = (mask & 0x20000) != 0 ? state.directFileName : directFileName;
        // The checks run on the resolved values, so passing null for a field whose mask bit is set
        // is accepted, because the old non-null value is used instead.
        Intrinsics.checkNotNullParameter(newTorrentName, "torrentName");
        Intrinsics.checkNotNullParameter(newTotalSize, "totalSize");
        Intrinsics.checkNotNullParameter(newSavePath, "savePath");
        Intrinsics.checkNotNullParameter(newSelectedSize, "selectedSize");
        Intrinsics.checkNotNullParameter(newFiles, "files");
        Intrinsics.checkNotNullParameter(newPluginResults, "pluginResults");
        Intrinsics.checkNotNullParameter(newPluginName, "pluginName");
        Intrinsics.checkNotNullParameter(newPluginSelectedIndices, "pluginSelectedIndices");
        Intrinsics.checkNotNullParameter(newDirectProtocol, "directProtocol");
        Intrinsics.checkNotNullParameter(newDirectFileName, "directFileName");
        return new ParseUiState(newIsLoading, newError, newTorrentName, newTotalSize, newFileCount, newSavePath,
                newSelectedSize, newFiles, newTorrentPath, newHasBaseFolder, newIsPluginMode, newPluginResults,
                newPluginName, newPluginSelectedIndices, newDuplicateWarning, newIsDirectMode, newDirectProtocol,
                newDirectFileName);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits; otherwise fields are compared in declaration order, primitives
        // with == and references with the null-safe Intrinsics.areEqual, and the first mismatch
        // returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParseUiState)) {
            return false;
        }
        ParseUiState state = (ParseUiState) other;
        if (isLoading != state.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(error, state.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(torrentName, state.torrentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalSize, state.totalSize)) {
            return false;
        }
        if (fileCount != state.fileCount) {
            return false;
        }
        if (!Intrinsics.areEqual(savePath, state.savePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedSize, state.selectedSize)) {
            return false;
        }
        // Lists compare element by element in order, so the same files in a different order make
        // two states unequal.
        if (!Intrinsics.areEqual(files, state.files)) {
            return false;
        }
        if (!Intrinsics.areEqual(torrentPath, state.torrentPath)) {
            return false;
        }
        if (hasBaseFolder != state.hasBaseFolder) {
            return false;
        }
        if (isPluginMode != state.isPluginMode) {
            return false;
        }
        if (!Intrinsics.areEqual(pluginResults, state.pluginResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(pluginName, state.pluginName)) {
            return false;
        }
        if (!Intrinsics.areEqual(pluginSelectedIndices, state.pluginSelectedIndices)) {
            return false;
        }
        if (!Intrinsics.areEqual(duplicateWarning, state.duplicateWarning)) {
            return false;
        }
        if (isDirectMode != state.isDirectMode) {
            return false;
        }
        if (!Intrinsics.areEqual(directProtocol, state.directProtocol)) {
            return false;
        }
        if (!Intrinsics.areEqual(directFileName, state.directFileName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds every field in declaration order as h = h * 31 + fieldHash, with null fields
        // contributing 0; it covers exactly the fields equals compares, so equal states hash
        // alike, and int overflow simply wraps.
        int result = Boolean.hashCode(isLoading) * 31;
        String error = this.error;
        int hash = ((((result + (error == null ? 0 : error.hashCode())) * 31) + torrentName.hashCode()) * 31
                + totalSize.hashCode()) * 31;
        int hash1 = ((((hash + fileCount) * 31) + savePath.hashCode()) * 31 + selectedSize.hashCode()) * 31;
        int hash2 = (files.hashCode() + hash1) * 31;
        String torrentPath = this.torrentPath;
        int hash3 = ((((hash2 + (torrentPath == null ? 0 : torrentPath.hashCode())) * 31) + Boolean.hashCode(hasBaseFolder))
                * 31 + Boolean.hashCode(isPluginMode)) * 31;
        int hash4 = ((pluginResults.hashCode() + hash3) * 31 + pluginName.hashCode()) * 31;
        int hash5 = (pluginSelectedIndices.hashCode() + hash4) * 31;
        DownloadQueue duplicateWarning = this.duplicateWarning;
        int hash6 = ((((hash5 + (duplicateWarning != null ? duplicateWarning.hashCode() : 0)) * 31)
                + Boolean.hashCode(isDirectMode)) * 31 + directProtocol.hashCode()) * 31;
        return directFileName.hashCode() + hash6;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order; null fields print as "null" and
        // collections use their own toString, so large file lists give long output.
        StringBuilder builder = new StringBuilder("ParseUiState(isLoading=").append(isLoading).append(", error=")
                .append(error).append(", torrentName=").append(torrentName).append(", totalSize=").append(totalSize)
                .append(", fileCount=").append(fileCount).append(", savePath=").append(savePath)
                .append(", selectedSize=").append(selectedSize).append(", files=").append(files)
                .append(", torrentPath=").append(torrentPath).append(", hasBaseFolder=").append(hasBaseFolder)
                .append(", isPluginMode=").append(isPluginMode).append(", pluginResults=").append(pluginResults)
                .append(", pluginName=").append(pluginName).append(", pluginSelectedIndices=")
                .append(pluginSelectedIndices).append(", duplicateWarning=").append(duplicateWarning)
                .append(", isDirectMode=").append(isDirectMode).append(", directProtocol=").append(directProtocol)
                .append(", directFileName=");
        return builder.append(directFileName).append(")").toString();
    }
}
