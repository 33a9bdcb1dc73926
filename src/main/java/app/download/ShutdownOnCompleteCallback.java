/*
 * Wraps an EmojiCompat metadata loader callback so that, once loading ends, the wrapped callback
 * is told first. The executor that served the load is then shut down, whichever way loading ended.
 */
package app.download;

import java.util.concurrent.ThreadPoolExecutor;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public final class ShutdownOnCompleteCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnCompleteCallback(EmojiCompat.MetadataRepoLoaderCallback intrinsics, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = intrinsics;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable error) {
        // The finally block shuts the executor down even if the delegate throws. Shutdown lets
        // queued work finish but takes no new tasks.
        try {
            this.delegate.onFailed(error);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataRepo result) {
        try {
            this.delegate.onLoaded(result);
        } finally {
            this.executor.shutdown();
        }
    }
}
