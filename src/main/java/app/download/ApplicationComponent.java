package app.download;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's singleton component as the Android components reach it: Hilt's EntryPoints casts the
 * Application's generatedComponent() to the entry point it needs. SingletonComponentImpl is the
 * one implementation.
 */
public abstract class ApplicationComponent implements GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
