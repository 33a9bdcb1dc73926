/*
 * Stores the key hash as the composer's remembered value, then applies the integer value to the
 * current node through the given setter.
 */
package app.download;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The outlined key-hash write of the inlined layouts. */
public final class NodeKeyHelpers {
    private NodeKeyHelpers() {}

    public static void updateKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(keyHash));
        composer.apply(Integer.valueOf(value), setter);
    }
}
