/*
 * Counts retains on a handle. The first retain, taking the count from 0 to 1, adds the handle to
 * the registry and retains whatever pendingParent holds, storing it as parent. The last release,
 * from 1 to 0, removes the handle, releases that parent and clears it. In a chain, each ancestor
 * therefore stays retained while some descendant is. Counts and links are snapshot states.
 */
package app.download;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

/**
 * Reference-counted handle. While it is retained, it also retains its pending parent.
 */
public final class RefCountedHandle {
    public final MutableState parent;
    public final Object owner;
    public final MutableState pendingParent;
    public final NavRegistry registry;
    public final MutableIntState refCount;
    public final MutableIntState state;

    public RefCountedHandle(Object owner, NavRegistry registry) {
        this.owner = owner;
        this.registry = registry;
        // Starts at -1; the methods below never read or change it.
        this.state = MathUtil.mutableIntStateOf(-1);
        this.refCount = MathUtil.mutableIntStateOf(0);
        EqualityPolicy policy = EqualityPolicy.INSTANCE;
        this.parent = SnapshotStates.mutableStateOf(null, policy);
        this.pendingParent = SnapshotStates.mutableStateOf(null, policy);
    }

    public final RefCountedHandle retain() {
        MutableIntState mutableIntState = this.refCount;
        // The parent is captured only at the 0 to 1 step; a later change to pendingParent takes
        // effect only after the count returns to 0 and rises again.
        if (mutableIntState.getIntValue() == 0) {
            this.registry.handles.add(this);
            RefCountedHandle refCountedHandle = (RefCountedHandle) this.pendingParent.getValue();
            this.parent.setValue(refCountedHandle != null ? refCountedHandle.retain() : null);
        }
        mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
        return this;
    }

    public final void release() {
        MutableIntState mutableIntState = this.refCount;
        // Unbalanced calls fail: one retain followed by two releases throws on the second release.
        if (mutableIntState.getIntValue() <= 0) {
            throw new IllegalStateException("Release should only be called once");
        }
        mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
        // Only the step that reaches zero unregisters the handle and passes the release up to its
        // parent, so the release cascades up the chain.
        if (mutableIntState.getIntValue() == 0) {
            this.registry.handles.remove(this);
            MutableState mutableObjectState = this.parent;
            RefCountedHandle refCountedHandle = (RefCountedHandle) mutableObjectState.getValue();
            if (refCountedHandle != null) {
                refCountedHandle.release();
            }
            mutableObjectState.setValue(null);
        }
    }
}
