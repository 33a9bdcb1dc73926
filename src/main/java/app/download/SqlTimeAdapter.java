/*
 * Gson adapter for java.sql.Time that reads and writes times as 12-hour strings with an AM/PM
 * marker. The shared FACTORY hands Gson this adapter only for Time. One SimpleDateFormat per
 * adapter is shared between read and write, and each use holds the adapter's monitor because
 * SimpleDateFormat is not thread-safe.
 */
package app.download;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            // Returning null for other raw types lets Gson try its other factories.
            return typeToken.getRawType() == Time.class ? new SqlTimeAdapter(0) : null;
        }
    };
    public final SimpleDateFormat timeFormat;

    public SqlTimeAdapter(int i) {
        this();
    }

    private SqlTimeAdapter() {
        // Uses the default locale and time zone. hh is the hour from 1 to 12, and a gives AM or
        // PM.
        this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Time time;
        // A JSON null is consumed and read as a null Time.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            time = null;
        } else {
            String text = jsonReader.nextString();
            synchronized (this) {
                // The format's time zone is saved and put back in finally, so a change made during
                // parsing does not carry over to later calls.
                TimeZone timeZone = this.timeFormat.getTimeZone();
                try {
                    Date parse = this.timeFormat.parse(text);
                    time = new Time(parse.getTime());
                } catch (ParseException e) {
                    // The error message includes the unparsable text and the JSON path where it
                    // was read.
                    throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + jsonReader.getPreviousPath(), e);
                } finally {
                    this.timeFormat.setTimeZone(timeZone);
                }
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Time time = (Time) obj;
        // A null Time is written as JSON null.
        if (time == null) {
            jsonWriter.nullValue();
            return;
        }
        String format;
        synchronized (this) {
            format = this.timeFormat.format(time);
        }
        jsonWriter.value(format);
    }
}
