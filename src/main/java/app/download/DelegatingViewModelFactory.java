package app.download;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;

/**
 * Classes listed in factories are built by extrasFactory, and all others by fallbackFactory.
 */
public final class DelegatingViewModelFactory implements ViewModelFactory {
    public static final DefaultFactory defaultFactory = new DefaultFactory(1);
    public final FactoryKeyMap factories;
    public final ViewModelFactory fallbackFactory;
    public final ExtrasFactory extrasFactory;

    public DelegatingViewModelFactory(FactoryKeyMap factories, ViewModelFactory fallbackFactory, ExtrasFunction extrasFunction) {
        this.factories = factories;
        this.fallbackFactory = fallbackFactory;
        this.extrasFactory = new ExtrasFactory(1, extrasFunction);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        if (factories.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return fallbackFactory.create(modelClass);
    }

    @Override
    public final ViewModel createWithExtras(Class modelClass, CreationExtras creationExtras) {
        if (factories.containsKey(modelClass)) {
            return extrasFactory.createWithExtras(modelClass, creationExtras);
        } else {
            return fallbackFactory.createWithExtras(modelClass, creationExtras);
        }
    }
}
