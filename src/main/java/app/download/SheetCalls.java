package app.download;

import androidx.compose.runtime.Composer;

/** Composables of SheetHolders.kt for the Kotlin holders that can't call them themselves. */
public final class SheetCalls {
    private SheetCalls() {}

    public static void separator(Composer composer) {
        SheetHoldersKt.RowSeparator(composer, 0);
    }
}
