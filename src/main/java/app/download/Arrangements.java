/*
 * Exposes Compose Arrangement instances under this class's own field names and computes child
 * offsets for several placement modes. Each arrange method takes the sizes of the children and
 * writes each child's start offset into output at the same index. With reverse true, children are
 * laid out from the last index to the first, so the last child gets the smallest offset. Methods
 * that center or spread children use float cursors and round each offset separately. Because of
 * that rounding, gaps can differ by one pixel.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;

public abstract class Arrangements {
    public static final Arrangement.Horizontal defaultSpringSpec = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical fixedSpacer = Arrangement.INSTANCE.getTop();
    public static final Arrangement.HorizontalOrVertical startSpec = Arrangement.INSTANCE.getCenter();
    public static final Arrangement.HorizontalOrVertical centerSpec = Arrangement.INSTANCE.getSpaceAround();
    public static final Arrangement.HorizontalOrVertical endSpec = Arrangement.INSTANCE.getSpaceBetween();

    static {
        Arrangement.INSTANCE.getSpaceEvenly();
    }

    /** Arrangement.Top, Arrangement.End and spacedBy(dp) under the other names their callers use. */
    public static final Arrangement.Vertical Top = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical TOP = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Horizontal End = Arrangement.INSTANCE.getEnd();

    /**
     * weighted forwards its argument here unchanged.
     */
    public static Arrangement.HorizontalOrVertical spacedBy(float space) {
        return o7.i(space);
    }

    /**
     * Leaves equal slack on both sides. For totalSize 100 and sizes [20,30], the slack is 50, and
     * the offsets are 25 and 45. With reverse, output[1]=25 and output[0]=55. If the sizes exceed
     * totalSize, the start is negative.
     */
    public static void arrangeCentered(int totalSize, int[] sizes, int[] output, boolean reverse) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        float cursor = (float) (totalSize - total) / 2;
        if (!reverse) {
            for (int i = 0; i < sizes.length; i++) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size;
            }
        } else {
            for (int i = sizes.length - 1; -1 < i; i--) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size;
            }
        }
    }

    /**
     * Packs children from 0 with no gaps. For sizes [20,30], the offsets are 0 and 20, or 30 and 0
     * with reverse. totalSize is not needed.
     */
    public static void arrangeStacked(int[] sizes, int[] output, boolean reverse) {
        int cursor = 0;
        if (reverse) {
            for (int i = sizes.length - 1; -1 < i; i--) {
                int size = sizes[i];
                output[i] = cursor;
                cursor += size;
            }
        } else {
            for (int i = 0; i < sizes.length; i++) {
                int size = sizes[i];
                output[i] = cursor;
                cursor += size;
            }
        }
    }

    /**
     * Puts all slack before the first child placed. For totalSize 100 and sizes [20,30], the
     * offsets are 50 and 70.
     */
    public static void arrangeEnd(int totalSize, int[] sizes, int[] output, boolean reverse) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        int cursor = totalSize - total;
        if (!reverse) {
            for (int i = 0; i < sizes.length; i++) {
                int size = sizes[i];
                output[i] = cursor;
                cursor += size;
            }
        } else {
            for (int i = sizes.length - 1; -1 < i; i--) {
                int size = sizes[i];
                output[i] = cursor;
                cursor += size;
            }
        }
    }

    public static void arrangeSpaceAround(int totalSize, int[] sizes, int[] output, boolean reverse) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        // The gap is the slack divided by the child count, and half a gap sits at each end. An
        // empty array gives gap 0 and avoids dividing by zero. For 100 and [20,30], the gap is 25,
        // and the offsets are round(12.5)=13 and round(57.5)=58.
        float gap = sizes.length == 0 ? 0.0f : (float) (totalSize - total) / sizes.length;
        float cursor = gap / 2;
        if (!reverse) {
            for (int i = 0; i < sizes.length; i++) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size + gap;
            }
        } else {
            for (int i = sizes.length - 1; -1 < i; i--) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size + gap;
            }
        }
    }

    public static void arrangeSpaceBetween(int totalSize, int[] sizes, int[] output, boolean reverse) {
        // Returns before writing anything when there are no children.
        if (sizes.length == 0) {
            return;
        }
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        // The slack goes only between children. max(n-1, 1) keeps one child from dividing by zero.
        // For 100 and [20,30], the gap is 50, and the offsets are 0 and 70.
        float gap = (float) (totalSize - total) / Math.max(sizes.length - 1, 1);
        float cursor = (reverse && sizes.length == 1) ? gap : 0f;
        if (!reverse) {
            for (int i = 0; i < sizes.length; i++) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size + gap;
            }
        } else {
            for (int i = sizes.length - 1; -1 < i; i--) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size + gap;
            }
        }
    }

    public static void arrangeSpaceEvenly(int totalSize, int[] sizes, int[] output, boolean reverse) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        // Makes n+1 equal gaps, including both ends. For 100 and [20,30], the gap is about 16.67,
        // and the offsets are round(16.67)=17 and round(53.33)=53. With no children, nothing is
        // written.
        float gap = (float) (totalSize - total) / (sizes.length + 1);
        float cursor;
        if (!reverse) {
            cursor = gap;
            for (int i = 0; i < sizes.length; i++) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size + gap;
            }
        } else {
            cursor = gap;
            for (int i = sizes.length - 1; -1 < i; i--) {
                int size = sizes[i];
                output[i] = Math.round(cursor);
                cursor += size + gap;
            }
        }
    }

    public static Arrangement.HorizontalOrVertical getEndSpec() {
        return endSpec;
    }

    public static Arrangement.HorizontalOrVertical getCenterSpec() {
        return centerSpec;
    }

    public static Arrangement.HorizontalOrVertical weighted(float weight) {
        return spacedBy(weight);
    }
}
