package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

/**
 * `rememberSaveable(vararg inputs, saver, init)` with its key left to default: the callers pass
 * the inputs, the saver, the init lambda, the composer, $changed and the $default mask (4 = key).
 */
public final class SaveableHelpers {
    private SaveableHelpers() {}

    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer,
            int changed, int defaults) {
        return ComposeHandles.rememberSaveable(inputs, saver, null, init, composer, changed, defaults);
    }
}
