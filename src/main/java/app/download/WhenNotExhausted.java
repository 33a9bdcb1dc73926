package app.download;

import kotlin.NoWhenBranchMatchedException;

/** kotlin's NoWhenBranchMatchedException as its callers throw it (a `when` with no matching branch); the int is unused. */
public final class WhenNotExhausted extends NoWhenBranchMatchedException {
    public WhenNotExhausted(int unused) {
        super();
    }
}
