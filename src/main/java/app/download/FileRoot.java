/*
 * Abstract base that holds a root File, rejected at construction if null, and leaves getRoot to
 * subclasses.
 */
package app.download;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileRoot {
    public final File root;

    public FileRoot(File root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
    }

    public abstract File getRoot();
}
