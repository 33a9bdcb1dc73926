/*
 * Makes a cache key for a File from its path. With includeModified the key also gets ':' and the
 * last-modified time, so an edited file at the same path gets a new key.
 */
package app.download;

import coil.key.Keyer;
import coil.request.Options;
import java.io.File;

public final class FileKeyer implements Keyer {
    public final boolean includeModified;

    public FileKeyer(boolean includeModified) {
        this.includeModified = includeModified;
    }

    @Override
    public final String key(Object data, Options options) {
        File file = (File) data;
        return includeModified ? file.getPath() + ":" + file.lastModified() : file.getPath();
    }
}
