package app.download;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends ObjectAdapter {
    @Override
    public final Object read(ObjectReader objectReader) {
        // Restores only the boolean value, always into a new AtomicBoolean.
        return new AtomicBoolean(objectReader.readBoolean());
    }

    @Override
    public final void write(ObjectWriter objectWriter, Object obj) throws IOException {
        // obj must be an AtomicBoolean, or this throws ClassCastException.
        objectWriter.writeBoolean(((AtomicBoolean) obj).get());
    }
}
