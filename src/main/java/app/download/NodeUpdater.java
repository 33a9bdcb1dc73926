package app.download;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** compose-runtime's Updater.set: applies the setter when inserting or when the value changed. */
public final class NodeUpdater {
    private NodeUpdater() {}

    public static void set(Object value, Composer composer, Function2 setter) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
