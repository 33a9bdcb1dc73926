package app.download;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** `RowScopeInstance` (the scope a Row's content gets) under its obfuscated holder name. */
public final class L00 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private L00() {}
}
