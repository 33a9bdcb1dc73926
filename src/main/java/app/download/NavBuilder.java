package app.download;

import androidx.navigation.NavGraphBuilder;

/** The NavHost's graph builder as AppNavGraph receives it (MainNavigation.host hands it over). */
public final class NavBuilder {
    public final NavGraphBuilder builder;

    public NavBuilder(NavGraphBuilder builder) {
        this.builder = builder;
    }
}
