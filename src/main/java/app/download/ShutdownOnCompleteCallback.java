package app.download;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards a single result or error to delegate, then shuts down the executor even if delegate
 * throws. Shutdown lets already queued tasks finish but refuses new ones.
 */
public final class ShutdownOnCompleteCallback extends Intrinsics {
    public final Intrinsics delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnCompleteCallback(Intrinsics intrinsics, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = intrinsics;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onError(Throwable error) {
        try {
            this.delegate.onError(error);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onResult(CallbackResult result) {
        try {
            this.delegate.onResult(result);
        } finally {
            this.executor.shutdown();
        }
    }
}
