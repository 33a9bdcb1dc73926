/*
 * ViewModel factory that routes each request by model class. Classes found as keys in the
 * factories map are built by an ExtrasFactory wrapping the given component builder, and all other
 * classes go to the fallback factory. Keyed classes can only be created through the CreationExtras
 * overload, since the one-argument create throws for them.
 */
package app.download;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import java.util.Map;

public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Static key taken from Hilt's creation-callback key.
     */
    public static final CreationExtras.Key defaultFactory = HiltViewModelFactory.CREATION_CALLBACK_KEY;
    public final Map factories;
    public final ViewModelProvider.Factory fallbackFactory;
    public final ExtrasFactory extrasFactory;

    public DelegatingViewModelFactory(Map factories, ViewModelProvider.Factory fallbackFactory, ViewModelComponentBuilder extrasFunction) {
        this.factories = factories;
        this.fallbackFactory = fallbackFactory;
        this.extrasFactory = new ExtrasFactory(1, extrasFunction);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Keyed classes need CreationExtras, so this overload refuses them instead of building
        // them without extras.
        if (factories.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return fallbackFactory.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        // Only the key set is consulted here; the map's values are not read in this class.
        if (factories.containsKey(modelClass)) {
            return extrasFactory.create(modelClass, creationExtras);
        } else {
            return fallbackFactory.create(modelClass, creationExtras);
        }
    }
}
