package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

/** compose-saveable's rememberSaveable(inputs, saver, key = null, init). */
public final class SaveableHelpers {
    private SaveableHelpers() {}

    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer, int changed, int defaults) {
        Function0<Object> factory = init;
        return RememberSaveableKt.rememberSaveable(inputs, saver, null, factory, composer, changed, defaults);
    }
}
