/*
 * Places content at a fixed packed offset relative to the window's global bounds, resolving each
 * axis with Helpers.resolveOffset and packing the two results into one long.
 */
package app.download;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

public final class FixedOffsetCalculator extends OffsetCalculator {
    public final long offset;

    public FixedOffsetCalculator(long offset) {
        this.offset = offset;
    }

    // Offsets are packed longs: x in the high 32 bits, y in the low 32 bits.
    @Override
    public final long calculateOffset(IntRect windowGlobalBounds, long windowSize, LayoutDirection layoutDirection, long contentSize) {
        // For offset x=10, y=20 and bounds left=100, top=50, the axes start at 110 and 70 before
        // resolveOffset sees the content and window sizes; only the x axis receives the
        // layout-direction flag, and y always passes true.
        int left = windowGlobalBounds.getLeft();
        long offset = this.offset;
        return BorderModifier.packOffset(
                Helpers.resolveOffset(left + (int) (offset >> 32), (int) (contentSize >> 32), (int) (windowSize >> 32), layoutDirection == LayoutDirection.Ltr),
                Helpers.resolveOffset(windowGlobalBounds.getTop() + (int) (offset & 0xffffffffL), (int) (contentSize & 0xffffffffL), (int) (windowSize & 0xffffffffL), true));
    }
}
