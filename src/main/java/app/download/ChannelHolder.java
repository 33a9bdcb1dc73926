/*
 * Holds a fixed dispatcher plus a listener and callback that other threads may swap.
 */
package app.download;

public final class ChannelHolder {
    public final Dispatcher dispatcher;
    public volatile ChannelListener listener;
    public volatile UrlTracker callback;

    public ChannelHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
