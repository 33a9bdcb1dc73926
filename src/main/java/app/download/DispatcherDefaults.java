package app.download;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher (`Dispatchers.Main`), under the name IoContextProvider reads it by. */
public final class DispatcherDefaults {
    public static final MainCoroutineDispatcher DEFAULT = Dispatchers.getMain();

    private DispatcherDefaults() {
    }
}
