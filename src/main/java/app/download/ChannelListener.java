package app.download;

/** ChannelHolder's listener slot (no member of it is used there). */
public interface ChannelListener {
}
