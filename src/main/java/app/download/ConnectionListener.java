package app.download;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base listener for connection messages. NO_OP_LISTENER is one shared instance.
 */
public abstract class ConnectionListener {
    public static final NoOpConnectionListener NO_OP_LISTENER = new NoOpConnectionListener();

    public abstract void onMessage(IncomingMessage message);

    /**
     * The default implementation only rejects null arguments.
     */
    public void onConnected(ClientConnection connection, ServerSettings settings) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
