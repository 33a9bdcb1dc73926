package app.download;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

/**
 * Hilt's factory for {@code @HiltViewModel} classes (the anonymous ViewModelProvider.Factory that
 * HiltViewModelFactory builds from its ViewModelComponentBuilder), as {@link DelegatingViewModelFactory}
 * builds it (kind 1): each view model gets its own ViewModelComponent, built with the SavedStateHandle of
 * the extras and a retained lifecycle that is cleared when the view model is.
 */
public final class ExtrasFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final ViewModelComponentBuilder componentBuilder;

    public ExtrasFactory(int kind, ViewModelComponentBuilder componentBuilder) {
        this.kind = kind;
        this.componentBuilder = componentBuilder;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();
        ViewModelComponent component = componentBuilder
                .savedStateHandle(SavedStateHandleSupport.createSavedStateHandle(extras))
                .viewModelLifecycle(lifecycle)
                .build();
        T viewModel = createViewModel(component, modelClass, extras);
        viewModel.addCloseable(lifecycle::dispatchOnCleared);
        return viewModel;
    }

    /**
     * A plain {@code @HiltViewModel} comes from the component's view-model map; an assisted one from the
     * creation callback in the extras applied to its assisted factory.
     */
    @SuppressWarnings("unchecked")
    private <T extends ViewModel> T createViewModel(ViewModelComponent component, Class<T> modelClass, CreationExtras extras) {
        HiltViewModelFactory.ViewModelFactoriesEntryPoint entryPoint =
                EntryPoints.get(component, HiltViewModelFactory.ViewModelFactoriesEntryPoint.class);
        Provider<? extends ViewModel> provider = entryPoint.getHiltViewModelMap().get(modelClass);
        Function1<Object, ViewModel> creationCallback =
                (Function1<Object, ViewModel>) extras.get(DelegatingViewModelFactory.defaultFactory);
        Object assistedFactory = entryPoint.getHiltViewModelAssistedMap().get(modelClass);
        if (assistedFactory == null) {
            if (creationCallback == null) {
                if (provider == null) {
                    throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName()
                            + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                }
                return (T) provider.get();
            }
            throw new IllegalStateException("Found creation callback but class " + modelClass.getName()
                    + " does not have an assisted factory specified in @HiltViewModel.");
        }
        if (provider == null) {
            if (creationCallback == null) {
                throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName()
                        + " using @AssistedInject but no creation callback was provided in CreationExtras.");
            }
            return (T) creationCallback.invoke(assistedFactory);
        }
        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
    }
}
