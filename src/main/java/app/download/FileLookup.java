package app.download;

import java.io.File;

public final class FileLookup extends O90 implements uv {
    public final String $directory;
    public final String $fileName;

    public FileLookup(String directory, String fileName, yh continuation) {
        super(2, continuation);
        this.$directory = directory;
        this.$fileName = fileName;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((FileLookup) n((oi) obj, (yh) obj2)).p(Ng0.a);
    }

    @Override
    public final yh n(Object obj, yh continuation) {
        // Each continuation gets a fresh instance carrying the same directory and file name.
        return new FileLookup(this.$directory, this.$fileName, continuation);
    }

    /**
     * Returns the absolute path of the match. Returns null when the directory does not exist or
     * nothing matches.
     */
    @Override
    public final Object p(Object obj) {
        jD.T(obj);
        File file = new File(this.$directory);
        if (!file.exists()) {
            return null;
        }
        File findMatchingFile = PlayerUtils.findMatchingFile(file, this.$fileName);
        if (findMatchingFile != null) {
            return findMatchingFile.getAbsolutePath();
        }
        return null;
    }
}
