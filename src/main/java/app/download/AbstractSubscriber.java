package app.download;

/**
 * Wraps a Subscriber; SubscriberWrapper adds nothing to it.
 */
public abstract class AbstractSubscriber {
    public final Subscriber base;

    public AbstractSubscriber(Subscriber base) {
        this.base = base;
    }
}
