package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

/** The composer's `compoundKeyHash` ([compositeKeyHash]) and the archive icon's cache under the names their callers use. */
public final class BoxUtil {
    /** AsyncImage's placeholder in the plugin result grid: none. */
    public static final EmptyKey placeholder = null;

    public static ImageVector cachedArchiveIcon;

    private BoxUtil() {}

    public static int compositeKeyHash(Composer composer) {
        return composer.getCompoundKeyHash();
    }
}
