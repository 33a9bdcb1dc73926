/*
 * Navigation route content that draws one of two screens: built with the consent arguments it
 * shows Splash, built with the pager arguments it shows MainTabs. The constructor chosen sets
 * mainTabs, and invoke reads only the fields of that kind.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** The contents of the splash route (the consent) and the main_tabs route (the pager). */
public final class RouteContent implements Function4 {
    /**
     * Fixed by the constructor; the fields of the other kind stay null.
     */
    private final boolean mainTabs;
    private final NavHostController nav;
    private final Boolean consent;
    private final Function0 onAgree;
    private final Function0 onDisagree;
    private final Repository pagerState;
    private final Function1 onTabSelected;
    private final ScopeHolder scope;

    public RouteContent(NavHostController nav, Boolean consent, Function0 onAgree, Function0 onDisagree) {
        this.mainTabs = false;
        this.nav = nav;
        this.consent = consent;
        this.onAgree = onAgree;
        this.onDisagree = onDisagree;
        this.pagerState = null;
        this.onTabSelected = null;
        this.scope = null;
    }

    public RouteContent(Repository pagerState, Function1 onTabSelected, NavHostController nav, ScopeHolder scope) {
        this.mainTabs = true;
        this.nav = nav;
        this.consent = null;
        this.onAgree = null;
        this.onDisagree = null;
        this.pagerState = pagerState;
        this.onTabSelected = onTabSelected;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object animatedScope, Object entry, Object composer, Object changed) {
        if (mainTabs) {
            ShellScreensKt.MainTabs(pagerState, onTabSelected, nav, scope, (Composer) composer, 0);
        } else {
            ShellScreensKt.Splash(nav, consent, onAgree, onDisagree, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
