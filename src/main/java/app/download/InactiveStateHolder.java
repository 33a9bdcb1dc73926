/*
 * Incomplete job state that always reports inactive and exposes the node list it was built with.
 */
package app.download;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class InactiveStateHolder
implements Incomplete {
    public final NodeList snapshot;

    @Override
    public final boolean isActive() {
        return false;
    }

    public InactiveStateHolder(NodeList snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final NodeList getList() {
        return this.snapshot;
    }
}
