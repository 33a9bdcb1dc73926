package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * AppNavGraph's name for NavigationLambda (the same kinds). The argument kinds get navigation's
 * NavArgumentBuilder; they write the type and default into a NavArgumentBuilder of ours, which is
 * then copied onto it.
 */
public final class RouteLambdas implements Function1 {
    public final int kind;

    public RouteLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (value instanceof androidx.navigation.NavArgumentBuilder) {
            NavArgumentBuilder argument = new NavArgumentBuilder();
            new NavigationLambda(kind).invoke(argument);
            argument.applyTo((androidx.navigation.NavArgumentBuilder) value);
            return Unit.INSTANCE;
        }
        return new NavigationLambda(kind).invoke(value);
    }
}
