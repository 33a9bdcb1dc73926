/*
 * Records owners in per-kind change sets and schedules invalidation passes through the runner.
 * trackChange adds to the given set, and when that add makes the layout, draw and semantics total
 * exactly one, it passes the runner a reference to invalidateNodes. Another pass is scheduled only
 * when a later add brings that total back to one.
 */
package app.download;

/**
 * Tracks invalidations for a given set of nodes, and dispatches invalidations to the runner.
 */
public final class InvalidationTracker {
    public final TrackerRunner runner;
    public final StateHandler stateHandler;
    public final ChangeSet layoutNodes;
    public final ChangeSet drawNodes;
    public final ChangeSet semanticsNodes;
    /**
     * Not counted by hasChanges or by the scheduling total.
     */
    public final ChangeSet pendingNodes;

    public InvalidationTracker(TrackerRunner runner, StateHandler stateHandler) {
        this.runner = runner;
        this.stateHandler = stateHandler;
        int platformVersion = Platform.version;
        this.layoutNodes = new ChangeSet();
        this.drawNodes = new ChangeSet();
        this.semanticsNodes = new ChangeSet();
        this.pendingNodes = new ChangeSet();
    }

    public final boolean hasChanges() {
        return layoutNodes.hasEntries() || semanticsNodes.hasEntries() || drawNodes.hasEntries();
    }

    public final void trackChange(ChangeSet changeSet, Object owner) {
        boolean changed = changeSet.add(owner);
        if (changed) {
            int totalCount = layoutNodes.count + drawNodes.count + semanticsNodes.count;
            // For example, empty sets plus one new layout node give a total of 1 and schedule a
            // pass, while a second add gives 2 and does not. An add of an owner already present
            // returns false and schedules nothing.
            if (totalCount == 1) {
                StateHandler method = new StateHandler(0, this, InvalidationTracker.class, "invalidateNodes", "invalidateNodes()V", 0, 5);
                runner.invoke(method);
            }
        }
    }
}
