/*
 * A view model that keeps a map from string keys to ViewModelStore instances. When the view model
 * is cleared, it clears every stored store and then empties the map. Its text form lists the keys
 * in insertion order.
 */
package app.download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class NavStoreViewModel extends ViewModel {
    public static final NavStoreViewModelFactory FACTORY = new NavStoreViewModelFactory();
    public final LinkedHashMap stores = new LinkedHashMap();

    @Override
    public final void onCleared() {
        // Each store is cleared before the map is emptied, so the view models it holds receive
        // their own cleared callbacks.
        Iterator it = this.stores.values().iterator();
        while (it.hasNext()) {
            ((ViewModelStore) it.next()).clear();
        }
        this.stores.clear();
    }

    @Override
    public final String toString() {
        // Uses the identity hash, so the text does not depend on equals or hashCode; with keys a
        // and b it ends in "ViewModelStores (a, b)".
        StringBuilder sb = new StringBuilder("NavControllerViewModel{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("} ViewModelStores (");
        Iterator it = this.stores.keySet().iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            // The separator goes only between keys, so a single key shows no trailing comma.
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }
}
