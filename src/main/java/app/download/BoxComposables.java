package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;

public abstract class BoxComposables {
    static {
        Defaults defaults = Defaults.DEFAULT;
        new DefaultsHolder(defaults);
    }

    public static final void Box(SurfaceColors variant, ContentColor contentColor, ColorScheme colorTone, Content content, Composer composer, int changed) {
        composer.startRestartGroup(-2127166334);
        int dirty;
        // Each parameter has a 3-bit slot in changed and dirty: 6 for variant, 48 for
        // contentColor, 384 for colorTone, 3072 for content. Within a slot, the high bit means
        // changed and the middle bit means unchanged, e.g. 4 versus 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(variant) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // contentColor is never compared, so its slot is marked unchanged.
            dirty |= 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(colorTone) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        ContentColor resolvedContentColor;
        // 1171 is 1024 + 128 + 16 + 2 + 1. The body is skipped only when every slot reads
        // unchanged, bit 0 is clear, and the composer allows skipping.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedContentColor = contentColor;
        } else {
            composer.startDefaults();
            // Bit 0 of changed means the caller already resolved defaults, so the given
            // contentColor is kept unless defaults were invalidated.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedContentColor = contentColor;
            } else {
                resolvedContentColor = (ContentColor) composer.consume(LocalContentColor.local);
            }
            composer.endDefaults();
            RippleIndication indication = Animations.rememberRipple(0.0f, composer, 0, 7);
            long color = variant.color;
            boolean colorChanged = composer.changed(color);
            Object remembered = composer.rememberedValue();
            // Rebuilt only when variant.color changes. The second color is the same color at 0.4
            // alpha.
            if (colorChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new ColorState(color, Color.withAlpha(color, 0.4f));
                composer.updateRememberedValue(remembered);
            }
            ProvidedValue[] providedValues = new ProvidedValue[6];
            ColorState colorState = (ColorState) remembered;
            providedValues[0] = LocalSurfaceColor.local.provides(variant);
            providedValues[1] = androidx.compose.foundation.g.a.a(indication);
            providedValues[2] = LocalContentAlpha.local.provides(AlphaDefaults.DEFAULT);
            providedValues[3] = LocalContentColor.local.provides(resolvedContentColor);
            providedValues[4] = LocalBorderState.local.provides(colorState);
            providedValues[5] = LocalColorScheme.local.provides(colorTone);
            SpringSpec.provideLocals(providedValues, ComposerKt.composableLambda(-1066563262, new ContentLambda(colorTone, 9, content), composer), composer, 56);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        // The restart block reuses the resolved content color and the original changed flags.
        if (scope != null) {
            scope.block = new BoxRecomposer(variant, resolvedContentColor, colorTone, content, changed);
        }
    }
}
