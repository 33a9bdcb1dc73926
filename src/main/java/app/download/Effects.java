/*
 * Lets Java code start a coroutine in composition that is cancelled and restarted whenever the key
 * changes.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** compose-runtime's LaunchedEffect(key, block). */
public final class Effects {
    private Effects() {}

    public static void launchedEffect(Object key, Composer composer, Function2 block) {
        // Changed flags of 0 claim nothing about the key or block being unchanged.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
