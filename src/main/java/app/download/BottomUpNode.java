package app.download;

import java.io.File;

/**
 * kotlin.io FileTreeWalk.FileTreeWalkIterator.BottomUpDirectoryState (private in the stdlib):
 * lists the directory on the first step, yields its children, then the directory itself, then null.
 */
public final class BottomUpNode extends FileWalkBase {
    private boolean rootVisited;
    private File[] fileList;
    private int fileIndex;
    private boolean failed;
    public final FileTreeWalker2 owner;

    public BottomUpNode(FileTreeWalker2 owner, File rootDir) {
        super(rootDir);
        this.owner = owner;
    }

    @Override
    public File nextFile() {
        if (!failed && fileList == null) {
            fileList = root.listFiles();
            if (fileList == null) {
                failed = true;
            }
        }
        if (fileList != null && fileIndex < fileList.length) {
            return fileList[fileIndex++];
        } else if (!rootVisited) {
            rootVisited = true;
            return root;
        } else {
            return null;
        }
    }
}
