package app.download;

/** ChannelHolder's fixed dispatcher (no member of it is used there). */
public interface Dispatcher {
}
