package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

/** The composer's `compoundKeyHash` ([compositeKeyHash]) and the archive icon's cache under the names the first commit uses. */
public final class BoxUtil {
    public static ImageVector cachedArchiveIcon;

    private BoxUtil() {}

    public static int compositeKeyHash(Composer composer) {
        return composer.getCompoundKeyHash();
    }
}
