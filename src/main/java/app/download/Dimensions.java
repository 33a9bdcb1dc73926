package app.download;

import coil.size.Dimension;

/** Coil's undefined dimension (`Dimension.Undefined`) under the name Size's ORIGINAL reads it by. */
public final class Dimensions {
    public static final Dimension ZERO = Dimension.Undefined.INSTANCE;

    private Dimensions() {
    }
}
