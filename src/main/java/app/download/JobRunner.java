package app.download;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.compose.NavGraphBuilderKt;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** navigation-compose's NavGraphBuilder.composable(route, arguments, transitions, content); deep links and size transform left out. */
public final class JobRunner {
    /** The player controls' 选集 icon (Filled.VideoLibrary), built by PlayerControlsContent on first use. */
    public static androidx.compose.ui.graphics.vector.ImageVector videoLibraryIcon;

    private JobRunner() {}

    public static void addDestination(NavBuilder builder, String route, List arguments, Function1 enter, Function1 exit,
            Function1 popEnter, Function1 popExit, ComposableContent content, int mask) {
        NavGraphBuilderKt.composable(builder.builder, route, arguments == null ? Collections.emptyList() : arguments,
                Collections.emptyList(), transition(enter), transition(exit), transition(popEnter), transition(popExit), null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(content.key, content.tracked, content.block));
    }

    /** The route's transition lambda, given the scope as TransitionScope and returning the real transition. */
    private static Function1 transition(Function1 lambda) {
        return scope -> Transitions.real(lambda.invoke(new TransitionScope((AnimatedContentTransitionScope) scope)));
    }
}
