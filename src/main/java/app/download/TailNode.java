package app.download;

/**
 * Prints as "<tail>". The active flag follows onActivate and onDeactivate.
 */
public final class TailNode extends ListNode {
    public boolean active;

    public TailNode() {
        super();
    }

    @Override
    public final void onDeactivate() {
        this.active = false;
    }

    @Override  // app.download.ListNode
    public final String toString() {
        return "<tail>";
    }

    @Override
    public final void onActivate() {
        this.active = true;
    }
}
