/*
 * Adds nothing to AbstractSubscriber; it only passes the base subscriber on to its constructor.
 */
package app.download;

public final class SubscriberWrapper extends AbstractSubscriber {
    public SubscriberWrapper(Subscriber base) {
        super(base);
    }
}
