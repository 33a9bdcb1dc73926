package app.download;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** RowScopeInstance as a history row uses it: weight(weight, fill) on a bare Modifier. */
public final class RowScope {
    public static final RowScope INSTANCE = new RowScope();

    private RowScope() {}

    public Modifier weight(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
