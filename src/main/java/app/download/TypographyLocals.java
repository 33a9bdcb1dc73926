/*
 * Holds material3's LocalTypography in a static field, fetched once when the class initializes.
 */
package app.download;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalTypography. */
public final class TypographyLocals {
    public static final ProvidableCompositionLocal<Typography> LOCAL_TYPOGRAPHY = TypographyKt.getLocalTypography();

    private TypographyLocals() {}
}
