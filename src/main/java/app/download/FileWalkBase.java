package app.download;

import java.io.File;

/**
 * kotlin.io FileTreeWalk.DirectoryState (private in the stdlib): the walk state of a directory.
 * Its step is FileRoot's getRoot; the directory states implement it as nextFile.
 */
public abstract class FileWalkBase extends FileRoot {
    public FileWalkBase(File rootDir) {
        super(rootDir);
    }

    public abstract File nextFile();

    @Override
    public File getRoot() {
        return nextFile();
    }
}
