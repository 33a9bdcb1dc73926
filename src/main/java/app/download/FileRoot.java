package app.download;

import java.io.File;
import app.download.rB;

public abstract class FileRoot {
    public final File root;

    /**
     * The root is fixed at construction and cannot be null.
     */
    public FileRoot(File root) {
        rB.p(root, "root");
        this.root = root;
    }

    /**
     * Subclasses decide what this returns. It need not be the root field.
     */
    public abstract File getRoot();
}
