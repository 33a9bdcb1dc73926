package app.download;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * AppNavGraph's second lambda group: the route transitions and the detail and parse arguments.
 * 1 / 7: splash enter and pop-exit (fades); 8-11: main tabs (fades); 14, 12, 23, 24: detail;
 * 26-28: parse; 0, 2: about's pop transitions; 3-6: theme. 13: the detail's taskId, a Long (as
 * NavigateAction sends it and TaskDetailViewModel reads it). 25: parse's magnetUri, a string
 * that defaults to "".
 */
public final class NavGraphLambdas implements Function1 {
    public final int kind;

    public NavGraphLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 13: {
                ((NavArgumentBuilder) value).setType(NavType.LongType);
                return Unit.INSTANCE;
            }
            case 25: {
                NavArgumentBuilder builder = (NavArgumentBuilder) value;
                builder.setType(NavType.StringType);
                builder.setDefaultValue("");
                return Unit.INSTANCE;
            }
            case 1:
            case 8:
            case 10:
                return TransitionFactory.fadeIn(SpringSpec.tween(150, 0, null, 6), 2);
            case 7:
            case 9:
            case 11:
                return TransitionFactory.fadeOut(SpringSpec.tween(150, 0, null, 6), 2);
            case 3:
            case 14:
            case 26:
                return Transitions.defaultEnter();
            case 4:
            case 12:
            case 27:
                return Transitions.defaultExit();
            case 0:
            case 5:
            case 23:
            case 28:
                return Transitions.defaultPopEnter();
            default:
                return Transitions.defaultPopExit();
        }
    }
}
