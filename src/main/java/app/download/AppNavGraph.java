/*
 * Builds the app's navigation graph when invoked on a NavHost builder, registering eight routes in
 * a fixed order: splash, main_tabs, a task detail, a magnet parse screen, a player, profile, about
 * and theme. The constructor only stores the controller, launch flag, callbacks, repository, share
 * function and snackbar holder, and invoke hands each route a subset of them through a content
 * object. Every route gets four transition objects for enter, exit, pop-enter and pop-exit, built
 * from NavGraphLambdas or RouteLambdas with an integer selector. Its content is wrapped in a
 * ComposableContent holding a fixed integer, the content object and true.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavHostController;

import java.util.List;

/**
 * Used as the one-argument builder function: each call to invoke registers all destinations on the
 * receiver it is given.
 */
public final class AppNavGraph implements Function1 {

    /**
     * These fields hold the values captured at construction; invoke copies them into locals and
     * passes them into the route content objects without changing them.
     */
    public final Boolean $isFirstLaunch;
    public final Function0 $onShowPrimary;
    public final Function0 $onShowSecondary;
    public final Repository $repository;
    public final Function1 $shareContent;
    public final ScopeHolder $snackbarHostState;
    public final NavHostController $navController;

    public AppNavGraph(NavHostController navController, Boolean isFirstLaunch, Function0 onShowPrimary, Function0 onShowSecondary, Repository repository, Function1 shareContent, ScopeHolder snackbarHostState) {
        this.$navController = navController;
        this.$isFirstLaunch = isFirstLaunch;
        this.$onShowPrimary = onShowPrimary;
        this.$onShowSecondary = onShowSecondary;
        this.$repository = repository;
        this.$shareContent = shareContent;
        this.$snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the builder receiver, and the not-null check throws if it is null,
        // before any destination is added.
        NavBuilder il = (NavBuilder) obj;
        Intrinsics.checkNotNullParameter(il, "$this$NavHost");
        NavGraphLambdas splashEnter = new NavGraphLambdas(1);
        RouteLambdas splashExit = new RouteLambdas(14);
        RouteLambdas splashPopEnter = new RouteLambdas(25);
        NavGraphLambdas splashPopExit = new NavGraphLambdas(7);
        final Function0 onShowPrimary = this.$onShowPrimary;
        final Function0 onShowSecondary = this.$onShowSecondary;
        final NavHostController navController = this.$navController;
        final Boolean isFirstLaunch = this.$isFirstLaunch;
        // Splash content is the only one given the first-launch flag and the two show callbacks,
        // along with the controller.
        RouteContent splashContent = new RouteContent(navController, isFirstLaunch, onShowPrimary, onShowSecondary);
        // Routes without arguments pass null for the argument list and 134 as the last value,
        // while the routes below that declare arguments pass 132.
        JobRunner.addDestination(il, "splash", null, splashEnter, splashExit, splashPopEnter, splashPopExit, new ComposableContent(-1252930411, splashContent, true), 134);
        NavGraphLambdas mainTabsEnter = new NavGraphLambdas(8);
        NavGraphLambdas mainTabsExit = new NavGraphLambdas(9);
        NavGraphLambdas mainTabsPopEnter = new NavGraphLambdas(10);
        NavGraphLambdas mainTabsPopExit = new NavGraphLambdas(11);
        final Repository repository = this.$repository;
        final ScopeHolder snackbarHostState = this.$snackbarHostState;
        final Function1 shareContent = this.$shareContent;
        // The tab host receives the repository, the share function, the controller and the
        // snackbar holder.
        RouteContent mainTabsContent = new RouteContent(repository, shareContent, navController, snackbarHostState);
        JobRunner.addDestination(il, "main_tabs", null, mainTabsEnter, mainTabsExit, mainTabsPopEnter, mainTabsPopExit, new ComposableContent(1990815948, mainTabsContent, true), 134);
        // The argument name must match the {taskId} placeholder in the route, so navigating to
        // detail/42 binds the segment 42 to taskId.
        List detailArguments = CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("taskId", new NavGraphLambdas(13)));
        NavGraphLambdas detailEnter = new NavGraphLambdas(14);
        NavGraphLambdas detailExit = new NavGraphLambdas(12);
        NavGraphLambdas detailPopEnter = new NavGraphLambdas(23);
        NavGraphLambdas detailPopExit = new NavGraphLambdas(24);
        // Detail, player, profile, about and theme share ScreenContent and are told apart only by
        // the selector 0 to 4; each gets just the controller.
        ScreenContent detailContent = new ScreenContent(navController, 0);
        JobRunner.addDestination(il, "detail/{taskId}", detailArguments, detailEnter, detailExit, detailPopEnter, detailPopExit, new ComposableContent(-14674931, detailContent, true), 132);
        // magnetUri is a query argument in the route, written as ?magnetUri={magnetUri}, so it is
        // passed by name rather than as a path segment.
        List parseArguments = CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("magnetUri", new NavGraphLambdas(25)));
        NavGraphLambdas parseEnter = new NavGraphLambdas(26);
        NavGraphLambdas parseExit = new NavGraphLambdas(27);
        NavGraphLambdas parsePopEnter = new NavGraphLambdas(28);
        RouteLambdas parsePopExit = new RouteLambdas(11);
        // Apart from main_tabs, the parse screen is the only route that receives the repository
        // and the snackbar holder.
        ParseScreenContent parseContent = new ParseScreenContent(navController, snackbarHostState, repository);
        JobRunner.addDestination(il, "parse?magnetUri={magnetUri}", parseArguments, parseEnter, parseExit, parsePopEnter, parsePopExit, new ComposableContent(-2020165810, parseContent, true), 132);
        // There is one argument per placeholder in the player route: taskId as a path segment and
        // the five preview values as query parameters.
        List playerArguments = CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("taskId", new RouteLambdas(12)), androidx.navigation.NamedNavArgumentKt.navArgument("previewUrl", new RouteLambdas(13)),
                androidx.navigation.NamedNavArgumentKt.navArgument("previewTitle", new RouteLambdas(15)), androidx.navigation.NamedNavArgumentKt.navArgument("previewTorrentPath", new RouteLambdas(16)),
                androidx.navigation.NamedNavArgumentKt.navArgument("previewSavePath", new RouteLambdas(17)), androidx.navigation.NamedNavArgumentKt.navArgument("previewFileIndex", new RouteLambdas(18))});
        RouteLambdas playerEnter = new RouteLambdas(19);
        RouteLambdas playerExit = new RouteLambdas(20);
        RouteLambdas playerPopEnter = new RouteLambdas(21);
        RouteLambdas playerPopExit = new RouteLambdas(22);
        ScreenContent playerContent = new ScreenContent(navController, 1);
        JobRunner.addDestination(il, "player/{taskId}?previewUrl={previewUrl}&previewTitle={previewTitle}&previewTorrentPath={previewTorrentPath}&previewSavePath={previewSavePath}&previewFileIndex={previewFileIndex}",
                playerArguments, playerEnter, playerExit, playerPopEnter, playerPopExit, new ComposableContent(269310607, playerContent, true), 132);
        RouteLambdas profileEnter = new RouteLambdas(23);
        RouteLambdas profileExit = new RouteLambdas(24);
        RouteLambdas profilePopEnter = new RouteLambdas(26);
        RouteLambdas profilePopExit = new RouteLambdas(27);
        ScreenContent profileContent = new ScreenContent(navController, 2);
        JobRunner.addDestination(il, "profile", null, profileEnter, profileExit, profilePopEnter, profilePopExit, new ComposableContent(-1736180272, profileContent, true), 134);
        RouteLambdas aboutEnter = new RouteLambdas(28);
        RouteLambdas aboutExit = new RouteLambdas(29);
        NavGraphLambdas aboutPopEnter = new NavGraphLambdas(0);
        NavGraphLambdas aboutPopExit = new NavGraphLambdas(2);
        ScreenContent aboutContent = new ScreenContent(navController, 3);
        JobRunner.addDestination(il, "about", null, aboutEnter, aboutExit, aboutPopEnter, aboutPopExit, new ComposableContent(553296145, aboutContent, true), 134);
        NavGraphLambdas themeEnter = new NavGraphLambdas(3);
        NavGraphLambdas themeExit = new NavGraphLambdas(4);
        NavGraphLambdas themePopEnter = new NavGraphLambdas(5);
        NavGraphLambdas themePopExit = new NavGraphLambdas(6);
        ScreenContent themeContent = new ScreenContent(navController, 4);
        JobRunner.addDestination(il, "theme", null, themeEnter, themeExit, themePopEnter, themePopExit, new ComposableContent(-1452194734, themeContent, true), 134);
        // Function1 must return a value, so the builder returns Unit.
        return Unit.INSTANCE;
    }
}
