/*
 * Draws a back-stack entry's composable destination as the content function that
 * LocalOwnersProvider runs, so the destination sees the entry's owners and the animated scope of
 * its transition.
 */
package app.download;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A NavHost entry's content inside its owners (SearchResultListContent kind 1): kind 11 draws the composable destination of the entry in the animated scope. */
public final class EntryContent implements Function2 {
    public final NavBackStackEntry entry;
    public final int kind;
    public final AnimatedContentScope scope;

    public EntryContent(NavBackStackEntry entry, int kind, AnimatedContentScope scope) {
        this.entry = entry;
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // group is kept as last drawn; otherwise the destination's content is called with the
        // entry.
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            ((ComposeNavigator.Destination) entry.getDestination()).getContent$navigation_compose_release().invoke(scope, entry, c, 0);
        }
        return Unit.INSTANCE;
    }
}
