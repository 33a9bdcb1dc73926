package app.download;

import androidx.compose.ui.graphics.vector.VectorKt;

/** The default path fill type (`DefaultFillType`, NonZero) under the names its callers read it by. */
public final class ImageVectorDefaults {
    public static final int a = VectorKt.getDefaultFillType();
    public static final int defaultFillType = VectorKt.getDefaultFillType();
    public static final int defaultAlpha = VectorKt.getDefaultFillType();

    private ImageVectorDefaults() {}
}
