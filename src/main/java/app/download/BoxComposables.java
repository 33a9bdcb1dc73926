/*
 * Material 3 theme composable that places a color scheme, shapes, typography, ripple indication
 * and text-selection colors into composition locals around its content. It uses the Compose
 * restart-group protocol: it records which parameters changed, skips the whole body when nothing
 * did, and registers a restart lambda.
 */
package app.download;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.CompatRippleTheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class BoxComposables {
    static {
        Function0 defaults = () -> Boolean.FALSE;
        CompositionLocalKt.staticCompositionLocalOf(defaults);
    }

    /**
     * changed carries the caller's per-parameter change bits. dirty merges them with this call's
     * own comparisons.
     */
    public static final void MaterialTheme(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(-2127166334);
        int dirty;
        // Each parameter has a 3-bit slot in changed and dirty: 6 for colorScheme, 48 for
        // shapes, 384 for typography, 3072 for content. Within a slot, the high bit means
        // changed and the middle bit means unchanged, e.g. 4 versus 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(colorScheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // shapes is never compared, so its slot is marked unchanged.
            dirty |= 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(typography) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        Shapes resolvedShapes;
        // 1171 masks bit 0 plus the "unchanged" bit of each of the four slots (2, 16, 128, 1024),
        // which sum to 1170. The body is skipped only when all four slots read unchanged, bit 0 is
        // clear, and the composer allows skipping.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedShapes = shapes;
        } else {
            composer.startDefaults();
            // Bit 0 of changed means the caller already resolved defaults, so the given
            // shapes is kept unless defaults were invalidated.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedShapes = shapes;
            } else {
                // A null shapes falls back to whatever LocalShapes currently provides.
                resolvedShapes = shapes != null ? shapes : (Shapes) composer.consume(ShapesKt.getLocalShapes());
            }
            composer.endDefaults();
            Indication indication = ComposeHandles.rippleOrFallback(composer, 0);
            long color = ThemeSupport.primary(colorScheme);
            boolean colorChanged = composer.changed(color);
            Object remembered = composer.rememberedValue();
            // Rebuilt only when colorScheme.primary changes. The second color is the same color at 0.4
            // alpha.
            if (colorChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = ThemeSupport.selectionColors(color, Color.withAlpha(color, 0.4f));
                composer.updateRememberedValue(remembered);
            }
            // The array has one entry for each of the six locals below. The content is wrapped so
            // that typography is applied as the text style inside these locals.
            ProvidedValue[] providedValues = new ProvidedValue[6];
            TextSelectionColors colorState = (TextSelectionColors) remembered;
            providedValues[0] = ColorSchemeKt.getLocalColorScheme().provides(colorScheme);
            providedValues[1] = IndicationKt.getLocalIndication().provides(indication);
            providedValues[2] = RippleThemeKt.getLocalRippleTheme().provides(CompatRippleTheme.INSTANCE);
            providedValues[3] = ShapesKt.getLocalShapes().provides(resolvedShapes);
            providedValues[4] = TextSelectionColorsKt.getLocalTextSelectionColors().provides(colorState);
            providedValues[5] = TypographyKt.getLocalTypography().provides(typography);
            SpringSpec.provideLocals(providedValues, ComposableLambdas.remember(-1066563262, new ProvideTextStyleContent(typography, content), composer), composer, 56);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives resolvedShapes instead of shapes, so a recomposition
            // from this scope reuses the shapes already resolved.
            scope.updateScope(new BoxRecomposer(colorScheme, resolvedShapes, typography, content, changed));
        }
    }
}
