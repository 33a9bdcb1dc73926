package app.download;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** The navigation host's coroutine scope, handed to the routes that launch work (main tabs, parse). */
public final class ScopeHolder implements CoroutineScope {
    private final CoroutineContext context;

    public ScopeHolder(CoroutineScope scope) {
        this.context = scope.getCoroutineContext();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
