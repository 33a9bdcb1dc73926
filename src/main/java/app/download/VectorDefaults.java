package app.download;

import androidx.compose.ui.graphics.vector.VectorKt;

/** The default path fill type (`DefaultFillType`, NonZero) under the name its callers read it by. */
public final class VectorDefaults {
    public static final int defaultFillType = VectorKt.getDefaultFillType();

    private VectorDefaults() {}
}
