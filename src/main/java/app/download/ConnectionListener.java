/*
 * Base class for HTTP/2 connection callbacks. Subclasses must handle each new stream, while the
 * connection-ready callback only null-checks its arguments and does nothing else unless it is
 * overridden.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;

public abstract class ConnectionListener {
    public static final SimpleConsumer NO_OP_LISTENER = new SimpleConsumer();

    public abstract void onMessage(Http2Stream message);

    public void onConnected(Http2Connection connection, Settings settings) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
