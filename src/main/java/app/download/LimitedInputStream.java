package app.download;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream delegate;
    public int remaining;

    @Override
    public final int read() throws IOException {
        int read = this.delegate.read();
        if (read == -1) {
            // After any read returns -1, available reports 0 from then on; reads that return data
            // leave the count unchanged.
            this.remaining = 0;
        }
        return read;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int read = this.delegate.read(bArr);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    public LimitedInputStream(InputStream inputStream) {
        this.delegate = inputStream;
        // This is the value available returns until end of stream is seen.
        this.remaining = 1073741824;
    }

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final long skip(long j) throws IOException {
        // skip goes straight to the wrapped stream and does not change the count.
        return this.delegate.skip(j);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.delegate.read(bArr, i, i2);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }
}
