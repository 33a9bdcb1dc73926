/*
 * An okio Timeout that ignores deadlines and timeouts and never throws when checked; each setter
 * returns the same instance so calls still chain.
 */
package app.download;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout deadlineNanoTime(long j) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long j, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}
