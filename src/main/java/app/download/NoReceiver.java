package app.download;

import kotlin.jvm.internal.CallableReference;

/** The stdlib's private CallableReference.NoReceiver marker, as CallableReference publishes it. */
public final class NoReceiver {
    public static final Object INSTANCE = CallableReference.NO_RECEIVER;

    private NoReceiver() {}
}
