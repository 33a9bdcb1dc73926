/*
 * Gson placeholder adapter for cyclic type graphs. It exists before the real adapter does, and
 * read, write and getSerializationDelegate all forward to delegate once it is set. Until then each
 * of the three throws IllegalStateException, so delegate must be assigned before the first use.
 */
package app.download;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class LazyDelegatingAdapter extends SerializationDelegatingTypeAdapter {
    /**
     * Public and mutable so the owner can fill it in after construction; null means the dependency
     * is still unresolved.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader reader) throws IOException {
        TypeAdapter delegateAdapter = this.delegate;
        if (delegateAdapter != null) {
            return delegateAdapter.read(reader);
        }
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        TypeAdapter delegateAdapter = this.delegate;
        if (delegateAdapter != null) {
            delegateAdapter.write(writer, value);
        } else {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final TypeAdapter getSerializationDelegate() {
        TypeAdapter delegateAdapter = this.delegate;
        if (delegateAdapter != null) {
            return delegateAdapter;
        }
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }
}
