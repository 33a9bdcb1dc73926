package app.download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * NavStoreViewModel.FACTORY: whatever class is asked for, it makes a new NavStoreViewModel, as
 * navigation's NavControllerViewModel factory does.
 */
public final class NavStoreViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new NavStoreViewModel();
    }
}
