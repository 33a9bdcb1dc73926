package app.download;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class LongAdapter extends TypeAdapter {
    public static final AdapterFactory ADAPTER;
    public final int type;
    /**
     * For types 0 to 2 delegate has to be a TypeAdapter, and for any other type a ToNumberPolicy;
     * with the wrong kind of object the first use fails with a ClassCastException.
     */
    public final Object delegate;

    static {
        ToNumberPolicy policy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        LongAdapter numberAdapter = new LongAdapter(3, policy);
        ADAPTER = new AdapterFactory(0, numberAdapter);
    }

    public LongAdapter(int i, Object obj) {
        this.type = i;
        this.delegate = obj;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, IOException {
        switch (this.type) {
            case 0:
                // The delegate's number is narrowed with longValue, so a value such as 2.7 becomes
                // 2.
                return new AtomicLong(((Number) ((TypeAdapter) this.delegate).read(jsonReader)).longValue());
            case 1:
                // The values are buffered in a list first because AtomicLongArray needs its length
                // when it is created. For example, [1,2,3] gives an array of length 3 holding 1, 2
                // and 3, and [] gives a zero-length array.
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    arrayList.add(Long.valueOf(((Number) ((TypeAdapter) this.delegate).read(jsonReader)).longValue()));
                }
                jsonReader.endArray();
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
                }
                return atomicLongArray;
            case 2:
                // A JSON null is consumed here and returned as Java null without calling the
                // delegate.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                return ((TypeAdapter) this.delegate).read(jsonReader);
            default:
                JsonToken peek = jsonReader.peek();
                int kindOf = ComposerUpdater.kindOf(peek);
                // Token kinds 5 and 6 go to the policy to be read as numbers, kind 8 is read as
                // null, and any other kind is rejected with the token's name and the reader's JSON
                // path.
                if (kindOf != 5 && kindOf != 6) {
                    if (kindOf == 8) {
                        jsonReader.nextNull();
                        return null;
                    }
                    throw new JsonSyntaxException("Expecting number, got: " + ComposerSurrogate.tokenName(peek) + "; at path " + jsonReader.getPath());
                }
                return ((ToNumberPolicy) this.delegate).readNumber(jsonReader);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        switch (this.type) {
            case 0:
                // The current value is boxed to a Long before it is handed to the delegate.
                Long l = ((AtomicLong) obj).get();
                ((TypeAdapter) this.delegate).write(jsonWriter, l);
                return;
            case 1:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                jsonWriter.beginArray();
                int length = atomicLongArray.length();
                for (int i = 0; i < length; i++) {
                    // Each element is read atomically on its own, so if other threads update the
                    // array during the write, the output is not a single snapshot.
                    Long valueOf = Long.valueOf(atomicLongArray.get(i));
                    ((TypeAdapter) this.delegate).write(jsonWriter, valueOf);
                }
                jsonWriter.endArray();
                return;
            case 2:
                if (obj == null) {
                    jsonWriter.nullValue();
                    return;
                } else {
                    ((TypeAdapter) this.delegate).write(jsonWriter, obj);
                    return;
                }
            default:
                jsonWriter.value((Number) obj);
                return;
        }
    }
}
