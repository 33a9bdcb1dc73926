/*
 * Supplies the Architecture Components task executor. Disk work runs on a pool of four threads
 * from NamedThreadFactory, main-thread work is posted through a Handler on the main looper, and
 * isMainThread compares the current thread with that looper's thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import androidx.arch.core.executor.TaskExecutor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends TaskExecutor {
    public Object result;
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(0));

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
