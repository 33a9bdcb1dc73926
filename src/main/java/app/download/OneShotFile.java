/*
 * Hands out its root File once: the first getRoot call sets consumed and returns root, and every
 * later call returns null.
 */
package app.download;

import java.io.File;

public final class OneShotFile extends FileRoot {
    public boolean consumed;

    public OneShotFile(File file) {
        super(file);
    }

    @Override // app.download.FileRoot
    public final File getRoot() {
        if (!this.consumed) {
            this.consumed = true;
            return root;
        }
        return null;
    }
}
