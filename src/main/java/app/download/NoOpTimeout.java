package app.download;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Never expires. Deadline and timeout settings are ignored, and check never throws.
 */
public final class NoOpTimeout extends TimeoutPolicy {
    @Override
    public final TimeoutPolicy withDeadline(long j) {
        return this;
    }

    @Override
    public final void check() {
    }

    @Override
    public final TimeoutPolicy withTimeout(long j, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}
