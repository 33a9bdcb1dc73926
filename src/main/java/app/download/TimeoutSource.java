/*
 * Okio Source with two modes fixed by the constructor. Kind 1 reads from an InputStream directly
 * into the sink's tail segment and checks a Timeout before each read. Kind 0 wraps another
 * TimeoutSource, so each read and close runs between AsyncTimeout enter and exit, and a fired
 * timeout becomes the timeout exception. The two Object fields hold different types per kind and
 * are cast back in every method, so the constructors and switch branches must stay in step.
 */
package app.download;

import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;
import okio.AsyncTimeout;
import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

public final class TimeoutSource implements Source {
    /**
     * 0 for the AsyncTimeout wrapper and 1 for the stream reader.
     */
    public final int kind;
    /**
     * Holds the AsyncTimeout for kind 0 and the InputStream for kind 1.
     */
    public final Object delegate;
    /**
     * Holds the inner TimeoutSource for kind 0 and the Timeout for kind 1.
     */
    public final Object wrapped;

    /**
     * Rejects a null stream; the timeout itself is not checked.
     */
    public TimeoutSource(InputStream input, Timeout timeout) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(input, "input");
        this.delegate = input;
        this.wrapped = timeout;
    }

    public TimeoutSource(AsyncTimeout asyncTimeout, TimeoutSource timeoutSource) {
        this.kind = 0;
        this.delegate = asyncTimeout;
        this.wrapped = timeoutSource;
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                TimeoutSource timeoutSource = (TimeoutSource) this.wrapped;
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.delegate;
                // Starts the watchdog before the inner close, so a blocking close counts against
                // the timeout.
                asyncTimeout.enter();
                try {
                    try {
                        timeoutSource.close();
                    } catch (IOException e) {
                        // When exit reports that the timeout fired, the IOException is replaced by
                        // the timeout exception with the original as its cause; the outer catch
                        // then calls exit again before rethrowing.
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout.access$newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable error) {
                    asyncTimeout.exit();
                    throw error;
                }
                // A close that returns normally still fails, with a cause-less timeout exception,
                // if the timeout fired meanwhile.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.access$newTimeoutException(null);
                }
                return;
            default:
                ((InputStream) this.delegate).close();
                return;
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                return (AsyncTimeout) this.delegate;
            default:
                return (Timeout) this.wrapped;
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(sink, "sink");
                TimeoutSource timeoutSource = (TimeoutSource) this.wrapped;
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.delegate;
                // Uses the same enter/exit pattern as close; the count is returned only if the
                // timeout did not fire.
                asyncTimeout.enter();
                long result;
                try {
                    try {
                        result = timeoutSource.read(sink, byteCount);
                    } catch (IOException e) {
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout.access$newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable error) {
                    asyncTimeout.exit();
                    throw error;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.access$newTimeoutException(null);
                }
                return result;
            default:
                Intrinsics.checkNotNullParameter(sink, "sink");
                // Returns 0 before the timeout check, so a zero-length read never reports a
                // reached timeout.
                if (byteCount == 0) {
                    return 0L;
                }
                if (byteCount < 0) {
                    // Puts the negative count in the message.
                    throw new IllegalArgumentException(Strings.concat(byteCount, "byteCount < 0: ").toString());
                }
                try {
                    ((Timeout) this.wrapped).throwIfReached();
                    // Gets the tail segment with at least one free byte.
                    Segment segment = sink.writableSegment$okio(1);
                    // Caps the read at the free space in the 8192-byte segment. For example, limit
                    // 8000 and byteCount 1000 read at most 192 bytes.
                    int min = (int) Math.min(byteCount, 8192 - segment.limit);
                    int read = ((InputStream) this.delegate).read(segment.data, segment.limit, min);
                    if (read == -1) {
                        // At end of stream, a segment that holds no bytes (pos equal to limit) is
                        // popped from the sink and recycled, so the sink keeps no empty segment;
                        // -1 is returned either way.
                        if (segment.pos != segment.limit) {
                            return -1L;
                        }
                        sink.head = segment.pop();
                        SegmentPool.recycle(segment);
                        return -1L;
                    }
                    // Advances the segment limit and the sink size by the same count so the two
                    // stay consistent.
                    segment.limit += read;
                    long count = read;
                    sink.setSize$okio(sink.size() + count);
                    return count;
                } catch (AssertionError error) {
                    // Rewraps only AssertionErrors matched by the helper as IOException; any other
                    // error is rethrown unchanged.
                    if (Helpers.isAndroidGetsocknameError(error)) {
                        throw new IOException((Throwable) error);
                    }
                    throw error;
                }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Names the wrapped source, whose own toString gives the stream form.
                return "AsyncTimeout.source(" + ((TimeoutSource) this.wrapped) + ")";
            default:
                return "source(" + ((InputStream) this.delegate) + ")";
        }
    }
}
