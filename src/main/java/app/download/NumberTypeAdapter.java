/*
 * Acts as a Gson TypeAdapter whose read and write each switch on the variant. Both numeric
 * branches map JSON null to Java null and back, so nullable fields pass through in both
 * directions. toString is overridden only for variant 2; every other variant uses the default.
 */
package app.download;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Variant 0 handles doubles and 1 handles floats. Any other variant skips values on read and
 * writes nullValue() for everything.
 */
public final class NumberTypeAdapter extends TypeAdapter {
    /**
     * Fixed at construction; read, write and toString all switch on it, so one instance never
     * changes behaviour.
     */
    public final int variant;

    public NumberTypeAdapter(int i2) {
        this.variant = i2;
    }

    @Override // app.download.Ef0
    public final Object read(JsonReader reader) throws IOException {
        switch (this.variant) {
            case 0:
                // When peek() is NULL, nextNull() is called and null comes back instead of a number.
                if (reader.peek() != JsonToken.NULL) {
                    return Double.valueOf(reader.nextDouble());
                }
                reader.nextNull();
                return null;
            case 1:
                if (reader.peek() != JsonToken.NULL) {
                    // The value is read as a double and then narrowed, so input beyond float
                    // range, such as 1e39, becomes Infinity.
                    return Float.valueOf((float) reader.nextDouble());
                }
                reader.nextNull();
                return null;
            default:
                // skipValue consumes the whole value, including a nested array or object, so the
                // reader is left after it.
                reader.skipValue();
                return null;
        }
    }

    @Override // app.download.Ef0
    public final void write(JsonWriter writer, Object obj) throws IOException {
        Number number;
        switch (this.variant) {
            case 0:
                number = (Number) obj;
                // A null number writes nullValue() rather than a value.
                if (number != null) {
                    double doubleValue = number.doubleValue();
                    // vw.a receives the value before anything is written, so if it throws, nothing
                    // reaches the writer for this value.
                    vw.a(doubleValue);
                    writer.value(doubleValue);
                    return;
                }
                writer.nullValue();
                return;
            case 1:
                number = (Number) obj;
                if (number != null) {
                    float floatValue = number.floatValue();
                    vw.a(floatValue);
                    // A Float is passed to the writer as it is. Any other Number, for example
                    // Integer 3, is replaced by Float 3.0, so the written text comes from the
                    // float.
                    if (!(number instanceof Float)) {
                        number = Float.valueOf(floatValue);
                    }
                    writer.value(number);
                    return;
                }
                writer.nullValue();
                return;
            default:
                writer.nullValue();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }
}
