package app.download;

import coil.size.Dimension;
import kotlin.jvm.internal.Intrinsics;

public final class Size {
    public static final Size ZERO;
    public final Dimension width;
    public final Dimension height;

    static {
        Dimension zero;
        ZERO = new Size(zero = Dimensions.ZERO, zero);
    }

    /**
     * The first argument is the width and the second the height; swapping them gives an unequal
     * Size.
     */
    public Size(Dimension lifecycleHelper, Dimension lifecycleHelper2) {
        this.width = lifecycleHelper;
        this.height = lifecycleHelper2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size)) {
            return false;
        }
        Size size = (Size) obj;
        if (!Intrinsics.areEqual(this.width, size.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, size.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is width*31 + height, so swapping the two dimensions usually changes it; a null
        // dimension makes this throw.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
