/*
 * Defines the app's colour constants and theme palettes and serves the current colours to Compose
 * code. The static block builds the fixed colours and ten ThemePalette entries, with blue as the
 * default. It also builds DEFAULT_COLOR_SET from the light neutrals plus four blue-palette values,
 * and LOCAL_THEME_COLORS, the composition local through which a ColorSet is provided. Composables
 * pass their Composer to the accessors, which consume that local and return one slot; several
 * slots are available under more than one name. colorSet builds a light or dark ColorSet from any
 * palette, and getColorById picks a palette by id.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThemeColors {
    public static final long BLUE_PRIMARY;
    public static final long WHITE;
    public static final long BLUE_ON_PRIMARY_CONTAINER;
    public static final long OUTLINE_LIGHT;
    public static final long DARK_ON_PRIMARY_CONTAINER;
    public static final long DIVIDER;
    public static final long ERROR;
    public static final ThemePalette DEFAULT_PALETTE;
    public static final List PALETTES;
    public static final long SELECTED;
    public static final long ACCENT;
    public static final long WARNING;
    public static final ColorSet DEFAULT_COLOR_SET;
    public static final ProvidableCompositionLocal<ColorSet> LOCAL_THEME_COLORS;

    static {
        BLUE_PRIMARY = Colors.fromArgb(4279905084L);
        Colors.fromArgb(4279311399L);
        long lightPrimary = Colors.fromArgb(4293982207L);
        long darkPrimaryContainer = Colors.fromArgb(4292931582L);
        long darkOnPrimary = Colors.fromArgb(4282090230L);
        long primaryDark = Colors.fromArgb(4280640491L);
        WHITE = Colors.fromArgb(4294507260L);
        BLUE_ON_PRIMARY_CONTAINER = Colors.fromArgb(4294967295L);
        OUTLINE_LIGHT = Colors.fromArgb(4294047225L);
        DARK_ON_PRIMARY_CONTAINER = Colors.fromArgb(4279905084L);
        DIVIDER = Colors.fromArgb(4285231744L);
        ERROR = Colors.fromArgb(4288455599L);
        // Blue is built first so it can be both DEFAULT_PALETTE and the first PALETTES entry. Each
        // ThemePalette takes an id, a display name and eight colours. Blue's first four colours
        // equal lightPrimary, darkPrimaryContainer, darkOnPrimary and primaryDark above.
        ThemePalette blue = new ThemePalette("blue", "海洋蓝", Colors.fromArgb(4293982207L), Colors.fromArgb(4292931582L), Colors.fromArgb(4282090230L), Colors.fromArgb(4280640491L), Colors.fromArgb(4279179050L), Colors.fromArgb(4279706964L), Colors.fromArgb(4284524026L), Colors.fromArgb(4282090230L));
        DEFAULT_PALETTE = blue;
        // getColorById searches in this order. All ten ids are distinct, so each id maps to
        // exactly one palette.
        PALETTES = Lists.of(new ThemePalette[]{
            blue,
            new ThemePalette("purple", "暮光紫", Colors.fromArgb(4294308863L), Colors.fromArgb(4293782014L), Colors.fromArgb(4287323382L), Colors.fromArgb(4286331629L), Colors.fromArgb(4280163118L), Colors.fromArgb(4281208933L), Colors.fromArgb(4289170426L), Colors.fromArgb(4287323382L)),
            new ThemePalette("green", "薄荷绿", Colors.fromArgb(4293721589L), Colors.fromArgb(4291951333L), Colors.fromArgb(4279286145L), Colors.fromArgb(4278556265L), Colors.fromArgb(4279181081L), Colors.fromArgb(4278603323L), Colors.fromArgb(4281652121L), Colors.fromArgb(4279286145L)),
            new ThemePalette("pink", "樱花粉", Colors.fromArgb(4294832888L), Colors.fromArgb(4294764531L), Colors.fromArgb(4293675161L), Colors.fromArgb(4292552567L), Colors.fromArgb(4280227108L), Colors.fromArgb(4286781507L), Colors.fromArgb(4294210230L), Colors.fromArgb(4293675161L)),
            new ThemePalette("orange", "日落橙", Colors.fromArgb(4294965229L), Colors.fromArgb(4294962645L), Colors.fromArgb(4294538006L), Colors.fromArgb(4293548044L), Colors.fromArgb(4280227345L), Colors.fromArgb(4286328082L), Colors.fromArgb(4294677052L), Colors.fromArgb(4294538006L)),
            new ThemePalette("teal", "青湖色", Colors.fromArgb(4293983738L), Colors.fromArgb(4291623921L), Colors.fromArgb(4279548070L), Colors.fromArgb(4279080072L), Colors.fromArgb(4278852120L), Colors.fromArgb(4279455306L), Colors.fromArgb(4281193663L), Colors.fromArgb(4279548070L)),
            new ThemePalette("red", "朱砂红", Colors.fromArgb(4294898418L), Colors.fromArgb(4294894306L), Colors.fromArgb(4293870660L), Colors.fromArgb(4292617766L), Colors.fromArgb(4280226065L), Colors.fromArgb(4286520605L), Colors.fromArgb(4294472049L), Colors.fromArgb(4293870660L)),
            new ThemePalette("indigo", "靛蓝", Colors.fromArgb(4293849855L), Colors.fromArgb(4292929535L), Colors.fromArgb(4284704497L), Colors.fromArgb(4283385573L), Colors.fromArgb(4279506478L), Colors.fromArgb(4281413249L), Colors.fromArgb(4286680312L), Colors.fromArgb(4284704497L)),
            new ThemePalette("amber", "琥珀金", Colors.fromArgb(4294966251L), Colors.fromArgb(4294898631L), Colors.fromArgb(4294286859L), Colors.fromArgb(4292441862L), Colors.fromArgb(4280228365L), Colors.fromArgb(4286067983L), Colors.fromArgb(4294688548L), Colors.fromArgb(4294286859L)),
            new ThemePalette("sky", "天空蓝", Colors.fromArgb(4293982719L), Colors.fromArgb(4292932350L), Colors.fromArgb(4279150057L), Colors.fromArgb(4278355143L), Colors.fromArgb(4278851366L), Colors.fromArgb(4278995566L), Colors.fromArgb(4281908728L), Colors.fromArgb(4279150057L))
        });
        SELECTED = Colors.fromArgb(4280468830L);
        ACCENT = Colors.fromArgb(4294538006L);
        WARNING = Colors.fromArgb(4293870660L);
        Colors.fromArgb(4282090230L);
        // Arguments fill ColorSet's slots by position, in the order colorSet uses below, not by
        // the constant names. background is WHITE, surface is BLUE_ON_PRIMARY_CONTAINER,
        // textPrimary is DARK_ON_PRIMARY_CONTAINER and textSecondary is DIVIDER. textTertiary is
        // ERROR, surfaceVariant is OUTLINE_LIGHT and outline is BLUE_PRIMARY. textPrimary and
        // outline therefore hold the same value.
        DEFAULT_COLOR_SET = new ColorSet(WHITE, BLUE_ON_PRIMARY_CONTAINER, DARK_ON_PRIMARY_CONTAINER, DIVIDER, ERROR, OUTLINE_LIGHT, BLUE_PRIMARY, lightPrimary, darkPrimaryContainer, darkOnPrimary, primaryDark);
        // These values are computed but never stored.
        Colors.fromArgb(4279179050L);
        Colors.fromArgb(4280166715L);
        Colors.fromArgb(4294047225L);
        Colors.fromArgb(4287931320L);
        Colors.fromArgb(4284773515L);
        Colors.fromArgb(4281549141L);
        Colors.fromArgb(4281549141L);
        Colors.fromArgb(4279179050L);
        Colors.fromArgb(4279706964L);
        Colors.fromArgb(4284524026L);
        Colors.fromArgb(4282090230L);
        LocalDefaults defaults = new LocalDefaults(4);
        // Because this is a static composition local, readers are not tracked one by one, and
        // providing a different ColorSet recomposes the whole provided subtree. LocalDefaults(4)
        // is the default factory, used when no provider is above the caller.
        LOCAL_THEME_COLORS = CompositionLocalKt.staticCompositionLocalOf(defaults);
    }

    /** The fixed red (WARNING) and orange (ACCENT) under the names callers read them by. */
    public static final long DANGER = WARNING;
    /**
     * These copies must stay below the static block. Static initializers run in textual order, and
     * WARNING and ACCENT are assigned only inside that block.
     */
    public static final long dangerColor = WARNING;
    public static final long warningColor = ACCENT;
    public static final long accent = ACCENT;

    /**
     * The dark mode's neutrals, in ColorSet's order (background, surface, text primary, secondary,
     * tertiary, surface variant, outline): the values the static block computes and drops.
     */
    static final long[] DARK_NEUTRALS = {
        Colors.fromArgb(4279179050L), Colors.fromArgb(4280166715L), Colors.fromArgb(4294047225L),
        Colors.fromArgb(4287931320L), Colors.fromArgb(4284773515L), Colors.fromArgb(4281549141L),
        Colors.fromArgb(4281549141L)
    };

    /** The colour set of a palette in the light or dark mode: that mode's neutrals plus the palette's half for it. */
    public static ColorSet colorSet(ThemePalette palette, boolean dark) {
        // Example: colorSet(getColorById("green"), true) takes the seven DARK_NEUTRALS entries
        // plus green's four dark colours. With dark set to false, the same palette gets
        // DEFAULT_COLOR_SET's seven neutrals, so every light set shares the default background,
        // surface and text colours.
        if (dark) {
            long[] n = DARK_NEUTRALS;
            return new ColorSet(n[0], n[1], n[2], n[3], n[4], n[5], n[6], palette.darkPrimaryLight,
                    palette.darkPrimaryContainer, palette.darkPrimary, palette.darkPrimaryDark);
        }
        ColorSet n = DEFAULT_COLOR_SET;
        return new ColorSet(n.background, n.surface, n.textPrimary, n.textSecondary, n.textTertiary, n.surfaceVariant,
                n.outline, palette.primaryLight, palette.primaryContainer, palette.primary, palette.primaryDark);
    }

    private static ColorSet current(Composer composer) {
        // consume must run during composition. It returns the nearest provided ColorSet, or the
        // default when none is provided. The accessors from textColor to iconBackground all go
        // through this read.
        return (ColorSet) composer.consume(LOCAL_THEME_COLORS);
    }

    // The current set's slots under the names the screens read them by
    // (../shared/screens/B.md "Theme members").

    public static long textColor(Composer composer) {
        // textColor, titleColor and getTitleColor all return textPrimary, so changing that slot
        // changes all three.
        return current(composer).textPrimary;
    }

    public static long titleColor(Composer composer) {
        return current(composer).textPrimary;
    }

    public static long getTitleColor(Composer composer) {
        return current(composer).textPrimary;
    }

    public static long primaryColor(Composer composer) {
        // primaryColor, accentColor, accent(Composer) and getAccentColor are four names for the
        // palette's primary slot. They differ from the no-argument accent(), which returns the
        // fixed ACCENT.
        return current(composer).primary;
    }

    public static long accentColor(Composer composer) {
        return current(composer).primary;
    }

    public static long accent(Composer composer) {
        return current(composer).primary;
    }

    public static long getAccentColor(Composer composer) {
        return current(composer).primary;
    }

    public static long backgroundColor(Composer composer) {
        return current(composer).background;
    }

    public static long sheetColor(Composer composer) {
        // sheetColor and getCardBackground share the surface slot.
        return current(composer).surface;
    }

    public static long getCardBackground(Composer composer) {
        return current(composer).surface;
    }

    public static long mutedColor(Composer composer) {
        // mutedColor, textMuted and getMutedColor read textTertiary, while muted(Composer) reads
        // surfaceVariant.
        return current(composer).textTertiary;
    }

    public static long textMuted(Composer composer) {
        return current(composer).textTertiary;
    }

    public static long getMutedColor(Composer composer) {
        return current(composer).textTertiary;
    }

    public static long contentColor(Composer composer) {
        return current(composer).textSecondary;
    }

    public static long getSubtitleColor(Composer composer) {
        return current(composer).textSecondary;
    }

    public static long outlineColor(Composer composer) {
        return current(composer).outline;
    }

    public static long muted(Composer composer) {
        return current(composer).surfaceVariant;
    }

    public static long getItemBackground(Composer composer) {
        return current(composer).surfaceVariant;
    }

    public static long accentContainer(Composer composer) {
        return current(composer).primaryContainer;
    }

    /** Passed as a settings row's icon background (the light colour). */
    public static long iconTint(Composer composer) {
        return current(composer).primaryLight;
    }

    /** Passed as a settings row's icon tint (the strong colour). */
    public static long iconBackground(Composer composer) {
        return current(composer).primary;
    }

    public static final long primaryContainer(Composer gf) {
        // Does the same composition-local read as current, written inline. Each accessor from here
        // on returns the slot its name gives, apart from the three fixed-colour methods.
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).primaryContainer;
    }

    public static final long primaryLight(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).primaryLight;
    }

    public static final long primary(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).primary;
    }

    public static final long surface(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).surface;
    }

    public static final long selected() {
        // selected, accent and warning need no Composer. They return fixed constants that are the
        // same in every palette and mode.
        return SELECTED;
    }

    public static final long accent() {
        return ACCENT;
    }

    public static final long warning() {
        return WARNING;
    }

    public static final long background(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).background;
    }

    public static final long textPrimary(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).textPrimary;
    }

    public static final long textSecondary(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).textSecondary;
    }

    public static final long textTertiary(Composer gf) {
        return ((ColorSet) gf.consume(LOCAL_THEME_COLORS)).textTertiary;
    }

    public static final ThemePalette getColorById(String id) {
        Object obj;
        Intrinsics.checkNotNullParameter(id, "id");
        // A linear scan of PALETTES that compares ids with Intrinsics.areEqual; the first match
        // wins.
        Iterator it = PALETTES.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((ThemePalette) obj).id, id)) {
                break;
            }
        }
        ThemePalette themePalette = (ThemePalette) obj;
        // An unknown id such as "black" leaves obj null after the loop and falls back to
        // DEFAULT_PALETTE, the blue palette. A null id is rejected by the check above.
        return themePalette == null ? DEFAULT_PALETTE : themePalette;
    }
}
