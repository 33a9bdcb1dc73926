package app.download;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** foundation's Modifier.verticalScroll(state) (N) and rememberScrollState() (G) under R8's names. */
public final class vD {
    private vD() {}

    public static Modifier N(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    public static ScrollState G(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** runtime's updateChangedFlags (RecomposeScopeImplKt), as RecomposeAdapter's restart lambda calls it. */
    public static int L(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
