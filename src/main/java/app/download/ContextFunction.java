package app.download;

import android.content.Context;
import android.os.Bundle;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function1;

/** Kind 27: the restore half of navigation-compose's NavControllerSaver: a new controller given the saved state. */
public final class ContextFunction implements Function1 {
    public final int kind;
    public final Context context;

    public ContextFunction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object saved) {
        NavHostController controller = ContextFactoryLambda.create(context);
        controller.restoreState((Bundle) saved);
        return controller;
    }
}
