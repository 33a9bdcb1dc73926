package app.download;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The parse route's content: the parse screen, with the host's scope and the main pager (ClickActionTask 11 returns to page 0). */
public final class ParseScreenContent implements Function4 {
    public final NavHostController nav;
    public final ScopeHolder scope;
    public final Repository pagerState;

    public ParseScreenContent(NavHostController nav, ScopeHolder scope, Repository pagerState) {
        this.nav = nav;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public Object invoke(Object animatedScope, Object entry, Object composer, Object changed) {
        ParseScreenKt.ParseScreen(nav, scope, pagerState, (NavBackStackEntry) entry, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
