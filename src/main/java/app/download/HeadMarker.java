package app.download;

/**
 * A marker node whose only behaviour of its own is printing as <Head>.
 */
public final class HeadMarker extends ListNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
