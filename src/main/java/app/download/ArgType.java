package app.download;

import androidx.navigation.NavType;

/** A navigation argument type (NavType) as NavigationLambda sets it. */
public final class ArgType {
    public final NavType navType;

    public ArgType(NavType navType) {
        this.navType = navType;
    }
}
