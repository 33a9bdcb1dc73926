package app.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends NavOptionsKt {
    public Object result;
    /**
     * At most four worker threads; further tasks wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(0));
}
