package app.download;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** The main screen's coroutine scope (MainActivity's lifecycle scope), on which the consent is stored. */
public final class AppState implements CoroutineScope {
    private final CoroutineContext context;

    public AppState(CoroutineScope scope) {
        this.context = scope.getCoroutineContext();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
