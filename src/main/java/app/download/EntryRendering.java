/*
 * Puts a back-stack entry's lifecycle, view-model store and saved-state owners around its content,
 * with the holder keeping the entry's saveable state while it is off screen.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import kotlin.jvm.functions.Function2;

/** navigation-compose's NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content) under the name SearchResultListContent kind 1 calls it by. */
public final class EntryRendering {
    private EntryRendering() {}

    public static void render(NavBackStackEntry entry, SaveableStateHolder holder, Function2 content, Composer composer, int changed) {
        // The caller's changed flags are passed through as they are.
        NavBackStackEntryProviderKt.LocalOwnersProvider(entry, holder, content, composer, changed);
    }
}
