/*
 * A component that holds the singleton component and the saved-state holder, lazily provides one
 * ActivityRetainedLifecycle, and hands out builders for per-activity components. Its nested
 * Builder needs the saved-state holder before build(). activityComponentBuilder passes this
 * instance and the singleton component into each new ActivityComponentImpl.Builder, so every
 * activity component built from it shares this same retained component and singleton component.
 */
package app.download;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The component that outlives an activity's configuration changes; Hilt's
 * ActivityRetainedComponentManager keeps it in the activity's ViewModelStore and builds each
 * activity's ActivityComponentImpl from it.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
        // DoubleCheck memoizes the provider: the lifecycle factory runs at most once, on the first
        // get(), and every later call returns that same instance, even across threads.
        this.lifecycleProvider = DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
            @Override
            public ActivityRetainedLifecycle get() {
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        });
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a fresh builder, and so a fresh ActivityComponentImpl on build().
        // Nothing is cached here.
        return new ActivityComponentImpl.Builder(singletonComponent, this);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the memoized lifecycle, which is created on the first call.
        return lifecycleProvider.get();
    }

    public static final class Builder implements ActivityRetainedComponentBuilder {
        public final SingletonComponentImpl singletonComponent;
        public SavedStateHandleHolder savedStateHandleHolder;

        public Builder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            if (holder == null) {
                throw new NullPointerException("savedStateHandleHolder");
            }
            this.savedStateHandleHolder = holder;
            return this;
        }

        @Override
        public final ActivityRetainedComponent build() {
            // The holder starts null, so calling build() without savedStateHandleHolder() first
            // throws IllegalStateException. The singleton component comes from the Builder
            // constructor and needs no setter.
            if (savedStateHandleHolder == null) {
                throw new IllegalStateException(SavedStateHandleHolder.class.getCanonicalName() + " must be set");
            }
            return new ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder);
        }
    }
}
