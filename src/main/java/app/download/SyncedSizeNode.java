/*
 * A layout modifier node that measures its child and, on the measure passes it allows, passes the
 * child's size and constraints to mapper. It gets back new anchors and a target for an
 * AnchoredState, so the anchor positions follow the laid-out size. When the anchors change they
 * are stored, and the offset snaps to the target unless a drag holds the lock. The node always
 * reports the child's own size.
 */
package app.download;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SyncedSizeNode extends ListNode implements LayoutNodeModifier {
    public AnchoredState state;
    public Function2 mapper;
    public Orientation lookup;
    /**
     * True once a lookahead pass has run; it limits lookahead work to a single mapping until
     * onReset.
     */
    public boolean measured;

    @Override
    public final void onReset() {
        this.measured = false;
    }

    @Override
    public final LayoutResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        // Runs on every normal pass; in lookahead, only until the first lookahead pass has
        // completed.
        if (!measureScope.isLookingAhead() || !this.measured) {
            long size = PluginUiUtils.intSize(placeable.width, placeable.height);
            Pair mapped = (Pair) this.mapper.invoke(new IntSizeBox(size), new ConstraintsBox(constraints));
            AnchoredState anchoredState = this.state;
            AnchorSet anchors = (AnchorSet) mapped.getFirst();
            // Equal anchors skip the whole update, so an unchanged size does not disturb the
            // current offset.
            if (!Intrinsics.areEqual(anchoredState.getAnchors(), anchors)) {
                anchoredState.anchorsState.setValue(anchors);
                SimpleMutex mutex = anchoredState.dragLock.mutex;
                // tryLock does not wait. If a drag holds the lock, only the target is recorded
                // below, and the offset is left to the drag.
                boolean locked = mutex.tryLock(null);
                Object target = mapped.getSecond();
                if (locked) {
                    try {
                        OffsetState offset = anchoredState.offset;
                        float position = anchoredState.getAnchors().positionOf(target);
                        // NaN means the target has no position in the new anchors. The offset then
                        // stays put, but current is still set to the target.
                        if (!Float.isNaN(position)) {
                            OffsetState.snapTo(offset, position);
                            anchoredState.setTarget(null);
                        }
                        anchoredState.setCurrent(target);
                    } finally {
                        mutex.unlock(null);
                    }
                }
                if (!locked) {
                    anchoredState.setTarget(target);
                }
            }
        }
        // Becomes true after a lookahead pass and stays true until onReset clears it.
        this.measured = measureScope.isLookingAhead() || this.measured;
        int width = placeable.width;
        int height = placeable.height;
        // Placement is left to SizeSetter, which receives this node and the measured placeable.
        SizeSetter sizeSetter = new SizeSetter(measureScope, this, placeable, 8);
        return measureScope.layout(width, height, EmptyMaps.EMPTY, sizeSetter);
    }

}
