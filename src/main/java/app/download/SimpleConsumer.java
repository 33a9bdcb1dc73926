package app.download;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

public final class SimpleConsumer extends Http2Connection.Listener {
    @Override
    public final void onStream(Http2Stream sink) throws IOException {
        // Every incoming stream is refused: it is closed with REFUSED_STREAM.
        sink.close(ErrorCode.REFUSED_STREAM, null);
    }
}
