/*
 * Lets a setup function written against this wrapper configure navigation's NavOptionsBuilder.
 * options() runs the setup on a fresh wrapper, then copies its launchSingleTop flag onto the real
 * builder; navigate() uses that with a NavigationLambda of the given kind.
 */
package app.download;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** navigation's NavOptionsBuilder as NavigationLambda kind 9 writes it: popUpTo(route) and launchSingleTop. */
public final class NavigateOptions {
    public final NavOptionsBuilder builder;
    public boolean launchSingleTop;

    public NavigateOptions(NavOptionsBuilder builder) {
        this.builder = builder;
    }

    public void popUpTo(String route, Function1 options) {
        // Runs the caller's options on a new PopUpToOptions and copies only its inclusive flag
        // onto navigation's builder.
        builder.popUpTo(route, popUpTo -> {
            PopUpToOptions values = new PopUpToOptions();
            options.invoke(values);
            popUpTo.setInclusive(values.inclusive);
            return Unit.INSTANCE;
        });
    }

    /** navigate(route) with the options NavigationLambda kind {@code kind} sets. */
    public static void navigate(androidx.navigation.NavController controller, String route, int kind) {
        controller.navigate(route, options(new NavigationLambda(kind)));
    }

    /** The NavOptions a NavigationLambda kind sets. */
    public static NavOptions options(Function1 setup) {
        return NavOptionsBuilderKt.navOptions(builder -> {
            NavigateOptions options = new NavigateOptions(builder);
            setup.invoke(options);
            // Copied after setup runs, so the last value setup wrote wins; untouched, it stays
            // false.
            builder.setLaunchSingleTop(options.launchSingleTop);
            return Unit.INSTANCE;
        });
    }
}
