package app.download;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * R8's merged Gson TypeAdapterFactory classes; kind 0 (LongAdapter.ADAPTER) is Gson's
 * NumberTypeAdapter factory: it hands out its adapter for Number and nothing else.
 */
public final class AdapterFactory implements TypeAdapterFactory {
    public final int kind;
    public final TypeAdapter adapter;

    public AdapterFactory(int kind, TypeAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        return type.getRawType() == Number.class ? adapter : null;
    }
}
