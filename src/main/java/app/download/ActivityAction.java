/*
 * A no-argument callback that finishes the stored activity and returns Unit, so it can be passed
 * wherever a Kotlin () -> Unit is expected.
 */
package app.download;

import com.quavotec.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 7: the consent sheet's "不同意并退出", which finishes the activity. */
public final class ActivityAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
