/*
 * Holds one shared, raw-typed HashMap that callers read and write directly.
 */
package app.download;

import java.util.HashMap;

public final class CacheHolder {
    public final HashMap entries = new HashMap();
}
