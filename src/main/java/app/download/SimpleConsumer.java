package app.download;

public final class SimpleConsumer extends ConnectionListener {
    @Override
    public final void onMessage(MessageSink sink) {
        // Every message is answered by sending null with code 8.
        sink.send(null, 8);
    }
}
