package app.download;

/**
 * The base an AbstractSubscriber wraps; nothing calls a member of it.
 */
public interface Subscriber {
}
