package app.download;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Placeholder adapter for types that reference themselves. delegate must be set before first use.
 */
public class LazyDelegatingAdapter extends JsonAdapterBase {
    public DelegateAdapter delegate = null;

    @Override
    public final Object fromJson(JsonInput reader) throws MalformedURLException, UnknownHostException, ParseFailure {
        // The field is read once into a local, so the null check and the call use the same value.
        DelegateAdapter delegateAdapter = this.delegate;
        if (delegateAdapter != null) {
            return delegateAdapter.fromJson(reader);
        }
        // Every method throws IllegalStateException while delegate is still null.
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }

    @Override
    public final void toJson(JsonOutput writer, Object value) throws IOException {
        DelegateAdapter delegateAdapter = this.delegate;
        if (delegateAdapter != null) {
            delegateAdapter.toJson(writer, value);
        } else {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final DelegateAdapter getDelegate() {
        DelegateAdapter delegateAdapter = this.delegate;
        if (delegateAdapter != null) {
            return delegateAdapter;
        }
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }
}
