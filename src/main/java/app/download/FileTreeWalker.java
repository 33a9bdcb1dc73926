package app.download;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class FileTreeWalker extends FileWalkBase {
    public int index;
    public boolean visited;
    public File[] children;
    public final FileTreeWalker2 owner;

    public FileTreeWalker(FileTreeWalker2 fileTreeIterator, File file) {
        super(file);
        Intrinsics.checkNotNullParameter(file, "rootDir");
        this.owner = fileTreeIterator;
    }

    @Override
    public final File nextFile() {
        FileTreeWalker2 walk = this.owner;
        File file = this.root;
        if (!this.visited) {
            walk.config.getClass();
            this.visited = true;
            return file;
        }
        File[] fileArr = this.children;
        // Once every child has been returned, each further call returns null.
        if (fileArr != null && this.index >= fileArr.length) {
            walk.config.getClass();
            return null;
        }
        // The directory is listed only once; later calls reuse the cached array.
        if (fileArr == null) {
            File[] listFiles = file.listFiles();
            this.children = listFiles;
            if (listFiles == null) {
                walk.config.getClass();
            }
            // An unreadable or empty directory yields no children.
            if (listFiles == null || listFiles.length == 0) {
                walk.config.getClass();
                return null;
            }
        }
        File[] fileArr2 = this.children;
        Intrinsics.checkNotNull(fileArr2);
        // index is read before it is incremented, so with three children, calls 2 to 4 return
        // children 0, 1 and 2 and call 5 returns null.
        int i = this.index;
        this.index = i + 1;
        return fileArr2[i];
    }
}
