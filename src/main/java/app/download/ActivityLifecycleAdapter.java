package app.download;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Gives every lifecycle callback a body, so subclasses override only the events they need. Each
 * body checks its non-null parameters; an override that skips super skips those checks.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IntUtil.checkParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IntUtil.checkParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IntUtil.checkParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IntUtil.checkParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IntUtil.checkParameter(activity, "activity");
        IntUtil.checkParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IntUtil.checkParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IntUtil.checkParameter(activity, "activity");
    }
}
