/*
 * Serves media reads from a SeekableStream and keeps in position the offset the stream is at, so a
 * read seeks only when it asks for a different offset. The size is reported as -1, meaning
 * unknown.
 */
package app.download;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    /**
     * Set to -1 after a failed read or an IOException, which makes the next read seek again.
     */
    public long position;
    public final SeekableStream source;

    public StreamMediaDataSource(SeekableStream streamSource) {
        this.source = streamSource;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            long cur = this.position;
            SeekableStream s = source;
            if (cur == position) {
                // нет seek
            } else {
                // Example: at offset 100 with 50 bytes available, a request for offset 150 or
                // beyond returns -1 without seeking.
                if (cur >= 0 && position >= cur + s.input.available()) {
                    return -1; // seek past EOF
                }
                s.seek(position);
                this.position = position;
            }
            // Reads at most the bytes available now, so fewer than size may come back.
            int nread = size;
            if (nread > s.input.available()) {
                nread = s.input.available();
            }
            int readed = s.read(buffer, offset, nread);
            if (readed >= 0) {
                this.position += readed;
                return readed;
            }
            this.position = -1;
            return -1;
        } catch (IOException e) {
            this.position = -1;
            return -1;
        }
    }
}
