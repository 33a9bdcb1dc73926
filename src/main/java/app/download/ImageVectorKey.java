/*
 * Pairs an ImageVector with an int so the two can act together as one value key. equals and
 * hashCode both use both fields, so two keys match only when the vectors are equal by
 * Intrinsics.areEqual and the ints are the same.
 */
package app.download;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.Intrinsics;

public final class ImageVectorKey {
    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorKey(ImageVector imageVector, int i2) {
        this.imageVector = imageVector;
        this.configFlags = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageVectorKey)) {
            return false;
        }
        ImageVectorKey imageVectorKey = (ImageVectorKey) obj;
        if (!Intrinsics.areEqual(this.imageVector, imageVectorKey.imageVector)) {
            return false;
        }
        return this.configFlags == imageVectorKey.configFlags;
    }

    @Override
    public final int hashCode() {
        // The hash is configFlags plus 31 times the vector's hash. For example, flags 2 and a
        // vector hash of 10 give 2 + 310 = 312.
        return Integer.hashCode(this.configFlags) + this.imageVector.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageVectorEntry(imageVector=");
        sb.append(this.imageVector);
        sb.append(", configFlags=");
        return sb.append(this.configFlags).append(')').toString();
    }
}
