/*
 * Converts AtomicBoolean values to and from plain JSON booleans for Gson: read wraps the parsed
 * boolean in a new AtomicBoolean, and write emits the value held at that moment.
 */
package app.download;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader objectReader) throws IOException {
        // nextBoolean fails when the next token is not a boolean, and that includes a JSON null.
        return new AtomicBoolean(objectReader.nextBoolean());
    }

    @Override
    public final void write(JsonWriter objectWriter, Object obj) throws IOException {
        objectWriter.value(((AtomicBoolean) obj).get());
    }
}
