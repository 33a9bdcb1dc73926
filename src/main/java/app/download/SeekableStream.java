package app.download;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream StreamMediaDataSource reads at an offset: its input (for available()), a seek to an
 * absolute position, and a read into a buffer.
 */
public abstract class SeekableStream {
    public final InputStream input;

    public SeekableStream(InputStream input) {
        this.input = input;
    }

    public abstract void seek(long position) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;
}
