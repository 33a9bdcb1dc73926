package app.download;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** activity-compose's BackHandler(enabled, onBack). */
public final class BackPressHandler {
    private BackPressHandler() {}

    /**
     * Forwards to activity-compose's BackHandler. The trailing 0 is the default mask, so the
     * caller's enabled flag is used as given.
     */
    public static void handle(boolean enabled, Function0 onBack, Composer composer, int changed) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, 0);
    }
}
