package app.download;

import java.util.Iterator;
import app.download.Bp;
import app.download.Y30;
import app.download.qq;

public final class EmptyIterable implements Y30, Bp {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    /**
     * Returns the shared instance for every count, including zero and negative counts.
     */
    @Override
    public final Y30 a(int count) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return qq.a;
    }
}
