package app.download;

import kotlin.NoWhenBranchMatchedException;

/** kotlin's NoWhenBranchMatchedException as the first commit throws it (a `when` with no matching branch); the int is unused. */
public final class WhenNotExhausted extends NoWhenBranchMatchedException {
    public WhenNotExhausted(int unused) {
        super();
    }
}
