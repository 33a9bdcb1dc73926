/*
 * Holds one activity together with the singleton and retained components it was built from. The
 * retained component's builder supplies the two parent components. The caller then sets the
 * activity through the nested Builder and calls build(), so activity() must come before build().
 */
package app.download;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity: the activity reads its singletons through appComponent.
 * Hilt's ActivityComponentManager builds it through the retained component's Builder.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent {
    public final SingletonComponentImpl appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(SingletonComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    public static final class Builder implements ActivityComponentBuilder {
        public final SingletonComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public Activity activity;

        public Builder(SingletonComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public final ActivityComponentBuilder activity(Activity activity) {
            // Rejects null at once, so a missing activity shows up at the setter rather than
            // later.
            if (activity == null) {
                throw new NullPointerException("activity");
            }
            this.activity = activity;
            return this;
        }

        @Override
        public final ActivityComponent build() {
            // The activity field starts null, so calling build() before activity() throws
            // IllegalStateException naming the Activity class.
            if (activity == null) {
                throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(appComponent, retainedComponent, activity);
        }
    }
}
