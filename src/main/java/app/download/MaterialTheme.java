/*
 * Resolves a text style from the Material 3 typography currently provided to the composition.
 * textStyle reads LOCAL_TYPE_SCALE through the Composer and wraps it with TypeScale.of. It then
 * maps its int argument through ComposerUpdater.indexOf to one of fifteen styles: display,
 * headline, title, body and label, each in large, medium and small.
 */
package app.download;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

public abstract class MaterialTheme {
    public static final ProvidableCompositionLocal LOCAL_TYPE_SCALE = TypographyKt.getLocalTypography();

    /** material3's LocalTypography. */
    public static final ProvidableCompositionLocal LocalTypography = LOCAL_TYPE_SCALE;

    public static final TextStyle textStyle(int i, Composer composer) {
        TypeScale scheme = TypeScale.of((Typography) composer.consume(LOCAL_TYPE_SCALE));
        // Example: an index of 7 gives titleMedium. Any index outside 0 to 14 throws
        // WhenNotExhausted instead of returning a default. The consume call above must run during
        // composition.
        switch (ComposerUpdater.indexOf(i)) {
            case 0:
                return scheme.displayLarge;
            case 1:
                return scheme.displayMedium;
            case 2:
                return scheme.displaySmall;
            case 3:
                return scheme.headlineLarge;
            case 4:
                return scheme.headlineMedium;
            case 5:
                return scheme.headlineSmall;
            case 6:
                return scheme.titleLarge;
            case 7:
                return scheme.titleMedium;
            case 8:
                return scheme.titleSmall;
            case 9:
                return scheme.bodyLarge;
            case 10:
                return scheme.bodyMedium;
            case 11:
                return scheme.bodySmall;
            case 12:
                return scheme.labelLarge;
            case 13:
                return scheme.labelMedium;
            case 14:
                return scheme.labelSmall;
            default:
                throw new WhenNotExhausted(0);
        }
    }
}
