/*
 * Lets the download row and the task sheet build Compose layout nodes and material3 calls through
 * plain static helpers and small typed holders. A node comes from NodeOps.constructor. NodeUpdater
 * writes its measure policy and resolved locals, then hands back the composite-key-hash setter
 * that ComposeSupport.applyKeyHash applies with a hash from BoxUtil.compositeKeyHash. Icons are
 * found at run time by filled, from the icon's name. HorizontalDivider and LinearProgressIndicator
 * go through method handles that Handles looks up once. DownloadItemCallback composes the row
 * again when the composer restarts it.
 */
package app.download;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import static java.lang.invoke.MethodType.methodType;

/**
 * What DownloadItemKt (the task row) and TaskActionsSheet call under the names they use, imported
 * by name so that same-named holders of other screens stay apart: the inline Row/Column/Box
 * node steps, material3 Text/Icon/HorizontalDivider/LinearProgressIndicator (bound
 * by their JVM names), the icons and small value holders. Colors are packed Color longs.
 */
public final class DownloadItemParts {
    private DownloadItemParts() {
    }

    /**
     * Turns an ARGB long such as 0xFF000000 (opaque black) into Compose's packed Color long;
     * ColorValues.of is the same step for callers outside the package.
     */
    static long argb(long value) {
        return ColorKt.Color(value);
    }

    /**
     * Resolves a filled material icon by name. For example, "Delete" loads
     * androidx.compose.material.icons.filled.DeleteKt and calls its static getDelete(Icons.Filled)
     * with the Filled instance, because each icon is an extension property on Icons.Filled. The
     * lookup runs again on every call; nothing here caches it.
     */
    static ImageVector filled(String name) {
        try {
            Class<?> icon = Class.forName("androidx.compose.material.icons.filled." + name + "Kt");
            return (ImageVector) icon.getMethod("get" + name, Icons.Filled.class).invoke(null, Icons.Filled.INSTANCE);
        } catch (ReflectiveOperationException e) {
            // A missing class or getter, or a getter that throws, surfaces as
            // IllegalStateException wrapping the reflective cause, so a misspelt name fails when
            // that icon is first requested.
            throw new IllegalStateException(e);
        }
    }

    public static final class ColorValues {
        public static long of(long value) {
            return argb(value);
        }
    }

    /** The layout node factory (ComposeUiNode.Constructor) as the row's node type. */
    public interface NodeFactory extends Function0<ComposeUiNode> {
    }

    /** A node setter (the key-hash setter the update steps hand back). */
    public interface NodeSetter extends Function2<ComposeUiNode, Integer, Unit> {
    }

    public static final class NodeOps {
        /**
         * Each invoke of the returned factory asks the companion's constructor for a new
         * ComposeUiNode, typed as NodeFactory to match the row's node type.
         */
        public static NodeFactory constructor() {
            return () -> ComposeUiNode.Companion.getConstructor().invoke();
        }

        /**
         * The node's modifier setter, in the raw Function2 form that UiSupport.update takes as its
         * setter.
         */
        public static Function2 setModifier() {
            return ComposeUiNode.Companion.getSetModifier();
        }
    }

    public static final class UiNode {
        public static final Object COMPANION = ComposeUiNode.Companion;
    }

    /** Policy and locals of a new Row/Column/Box node; returns the key-hash setter. */
    public static final class NodeUpdater {
        /**
         * The three entry points differ only in where the MeasurePolicy comes from: Box takes it
         * directly, while Row and Column unwrap it from RowPolicy or ColumnPolicy, so each accepts
         * only a policy built for its layout.
         */
        public static NodeSetter updateBox(Composer composer, MeasurePolicy policy, Composer updater, CompositionLocalMap locals) {
            return update(composer, policy, locals);
        }

        public static NodeSetter updateRow(Composer composer, RowPolicy policy, Composer updater, CompositionLocalMap locals) {
            return update(composer, policy.policy, locals);
        }

        public static NodeSetter updateColumn(Composer composer, ColumnPolicy policy, Composer updater, CompositionLocalMap locals) {
            return update(composer, policy.policy, locals);
        }

        /**
         * Writes the policy first and then the resolved composition locals, each with its matching
         * ComposeUiNode setter, through app.download.NodeUpdater.set. The key-hash setter is not
         * applied here; it is returned for the NodeSetter parameter of
         * ComposeSupport.applyKeyHash.
         */
        private static NodeSetter update(Composer composer, MeasurePolicy policy, CompositionLocalMap locals) {
            app.download.NodeUpdater.set(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            app.download.NodeUpdater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The method reference adapts Compose's Function2 to NodeSetter, and calls pass
            // straight through to the same setter.
            return setter::invoke;
        }
    }

    public static final class ComposeSupport {
        /**
         * Stores the hash as the composer's remembered value, then asks the composer to run setter
         * on the current node with key as its value.
         */
        public static void applyKeyHash(int hash, Composer composer, int key, NodeSetter setter) {
            composer.updateRememberedValue(hash);
            composer.apply(key, setter);
        }

        /**
         * Plain Java concatenation, so a null part appears as the text "null": ("a", null, "c")
         * gives "anullc".
         */
        public static String concat(String a, String b, String c) {
            return a + b + c;
        }
    }

    public static final class UiSupport {
        /**
         * Writes a modifier onto the current node through app.download.NodeUpdater.set with the
         * caller's setter, such as the one NodeOps.setModifier returns.
         */
        public static void update(Modifier materialized, Composer composer, Function2 setter) {
            app.download.NodeUpdater.set(materialized, composer, setter);
        }

        public static ImageVector videoIcon() {
            return filled("PlayArrow");
        }
    }

    public static final class ModifierChain {
        public static Modifier materialize(Composer composer, Modifier modifier) {
            return ModifierMaterializer.materialize(composer, modifier);
        }

        /**
         * Appends combinedClickable to the given modifier using the two handlers ClickModifier
         * holds. A null onLongClick gives long presses no handler, and onClick fires on a tap.
         */
        public static Modifier then(Modifier modifier, ClickModifier click) {
            return DownloadModifiers.combinedClickable(modifier, click.onLongClick, click.onClick);
        }
    }

    /** combinedClickable(enabled, label, role, onLongClickLabel, onLongClick, onDoubleClick, onClick). */
    public static final class ClickModifier {
        /**
         * These two fields are the only state ModifierChain.then reads from a ClickModifier.
         */
        final Function0 onLongClick;
        final Function0 onClick;

        public ClickModifier(boolean enabled, String label, Object role, String longClickLabel, Function0 onLongClick, Function0 onDoubleClick, Function0 onClick) {
            this.onLongClick = onLongClick;
            this.onClick = onClick;
        }
    }

    /** The row's click handlers: play (20), retry (21), pause/resume (22) call their callback. */
    public static final class ClickAdapter implements Function0<Unit> {
        private final Function0 callback;
        private final int kind;

        public ClickAdapter(Function0 callback, int kind) {
            this.callback = callback;
            this.kind = kind;
        }

        @Override
        public Unit invoke() {
            // Cases 20 and 21 and any other value all reach the same branch: the callback runs
            // once and Unit is returned, so a kind such as 22 acts the same as 20.
            switch (kind) {
                case 20:
                case 21:
                default:
                    callback.invoke();
                    return Unit.INSTANCE;
            }
        }
    }

    public static final class BoxUtil {
        public static ImageVector cachedArchiveIcon;

        /**
         * The compound key hash identifies the composer's current group position;
         * ComposeSupport.applyKeyHash takes such an int as its hash.
         */
        public static int compositeKeyHash(Composer composer) {
            return composer.getCompoundKeyHash();
        }

        /**
         * Both delete icons resolve the same "Delete" vector through filled, each with its own
         * reflective lookup.
         */
        public static ImageVector deleteIcon() {
            return filled("Delete");
        }

        public static ImageVector deleteAllIcon() {
            return filled("Delete");
        }

        /**
         * Calls material3 HorizontalDivider through Handles.DIVIDER. The argument types here match
         * its lookup type exactly, so MethodHandle.invoke needs no conversions.
         */
        public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
            try {
                Handles.DIVIDER.invoke(modifier, thickness, color, composer, changed, defaults);
            } catch (Throwable t) {
                // MethodHandle.invoke declares Throwable, so anything thrown is passed to
                // DownloadComposeCalls.ComposeHandles.rethrow and whatever it returns is thrown,
                // which keeps this method free of a throws clause.
                throw DownloadComposeCalls.ComposeHandles.rethrow(t);
            }
        }
    }

    public static final class ShapeFactory {
        /**
         * Returns the one shared circle constant from DownloadUi, so every caller that asks for a
         * circle gets the same value.
         */
        public static Shape circle() {
            return DownloadUi.ShapeFactory.CIRCLE;
        }

        public static Shape rounded(float radius) {
            return DownloadUi.ShapeFactory.rounded(radius);
        }
    }

    public static final class ClipUtils {
        public static Modifier clip(Modifier modifier, Shape shape) {
            return DownloadUi.DrawHelpers.clip(modifier, shape);
        }

        public static ImageVector errorIcon() {
            return filled("Warning");
        }
    }

    public static final class ShadowUtils {
        /** shadow(elevation, shape, clip, ambientColor = spotColor = color); mask 12 as the caller passes it. */
        public static Modifier shadow(Modifier modifier, float elevation, Shape shape, long color, int mask) {
            return DownloadModifiers.shadow(modifier, elevation, shape, color);
        }
    }

    /** An alignment of a Box child. */
    public static final class BoxAlignment {
        final Alignment alignment;

        BoxAlignment(Alignment alignment) {
            this.alignment = alignment;
        }
    }

    /**
     * Wraps Alignment.Vertical so that RowMeasurePolicy.rememberPolicy receives the single-axis
     * alignment a row needs, not a two-axis Alignment.
     */
    public static final class VerticalAlignment {
        final Alignment.Vertical alignment;

        VerticalAlignment(Alignment.Vertical alignment) {
            this.alignment = alignment;
        }
    }

    /**
     * Holds HorizontalOrVertical, which satisfies a row's horizontal arrangement parameter as well
     * as a column's vertical one; RowMeasurePolicy passes it as the row's.
     */
    public static final class Spacing {
        final Arrangement.HorizontalOrVertical arrangement;

        Spacing(Arrangement.HorizontalOrVertical arrangement) {
            this.arrangement = arrangement;
        }
    }

    /**
     * RowPolicy and ColumnPolicy carry a MeasurePolicy under distinct types, so
     * NodeUpdater.updateRow and updateColumn each accept only the policy built for their layout.
     */
    public static final class RowPolicy {
        final MeasurePolicy policy;

        RowPolicy(MeasurePolicy policy) {
            this.policy = policy;
        }
    }

    public static final class ColumnPolicy {
        final MeasurePolicy policy;

        ColumnPolicy(MeasurePolicy policy) {
            this.policy = policy;
        }
    }

    public static final class Alignments {
        /**
         * The BoxAlignment values feed BoxKit.measurePolicy. topEnd and start stay raw Compose
         * alignments, and start has the horizontal type that RowMeasureHelper takes.
         */
        public static final BoxAlignment topStart = new BoxAlignment(Alignment.Companion.getTopStart());
        public static final BoxAlignment center = new BoxAlignment(Alignment.Companion.getCenter());
        public static final Alignment topEnd = Alignment.Companion.getTopEnd();
        public static final VerticalAlignment centerVertically = new VerticalAlignment(Alignment.Companion.getCenterVertically());
        public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    }

    public static final class Arrangements {
        /**
         * Top is an Arrangement.Vertical, the type rememberRowMeasureHelper takes for its
         * arrangement.
         */
        public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();

        public static Spacing spacedBy(float space) {
            return new Spacing(DownloadUi.Arrangements.spacedBy(space));
        }
    }

    public static final class BoxKit {
        /**
         * Unwraps the BoxAlignment and passes it with the flag to
         * DownloadComposeCalls.BoxLayouts.boxPolicy; the plain MeasurePolicy it returns suits
         * NodeUpdater.updateBox.
         */
        public static MeasurePolicy measurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
            return DownloadComposeCalls.BoxLayouts.boxPolicy(alignment.alignment, propagateMinConstraints);
        }

        public static void box(Modifier modifier, Composer composer, int changed) {
            DownloadComposeCalls.BoxLayouts.emptyBox(modifier, composer, changed);
        }
    }

    public static final class RowMeasurePolicy {
        /**
         * rowMeasurePolicy is composable and takes the composer and changed flags, so this must
         * run during composition. Its result is wrapped for NodeUpdater.updateRow.
         */
        public static RowPolicy rememberPolicy(Spacing spacing, VerticalAlignment alignment, Composer composer, int changed) {
            return new RowPolicy(RowKt.rowMeasurePolicy(spacing.arrangement, alignment.alignment, composer, changed));
        }
    }

    public static final class RowMeasureHelper {
        /**
         * Builds a column measure policy from a vertical arrangement and a horizontal alignment,
         * with the same composition requirement, and wraps it for NodeUpdater.updateColumn.
         */
        public static ColumnPolicy rememberRowMeasureHelper(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
            return new ColumnPolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
        }
    }

    public static final class TypographyLocal {
        /**
         * The same CompositionLocal object as DownloadComposeCalls.TypographyLocal.LOCAL, so
         * reading through either holder yields the same Typography.
         */
        public static final ProvidableCompositionLocal<androidx.compose.material3.Typography> LOCAL = DownloadComposeCalls.TypographyLocal.LOCAL;
    }

    public static final class FontWeights {
        public static androidx.compose.ui.text.font.FontWeight medium() {
            return androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
        }
    }

    public static final class UiResources {
        /**
         * Packs an int into an sp TextUnit long, so sp(14) is 14.sp, the form that the fontSize
         * and lineHeight parameters of Text take.
         */
        public static long sp(int value) {
            return androidx.compose.ui.unit.TextUnitKt.getSp(value);
        }

        public static ImageVector playIcon() {
            return filled("PlayArrow");
        }

        public static ImageVector wifiIcon() {
            return filled("Warning");
        }
    }

    /** material3 Text(text, modifier, color, fontSize, ..., style). */
    public static final class TextKt {
        /**
         * Every argument, including the changed and defaults flags, passes unchanged to
         * DownloadComposeCalls.TextComposables.text; Text.render reaches the same call.
         */
        public static void Text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, androidx.compose.ui.text.font.FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration decoration, TextAlign align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, androidx.compose.ui.text.TextStyle style, Composer composer, int changed, int changed1, int defaults) {
            DownloadComposeCalls.TextComposables.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
        }
    }

    public static final class IconKt {
        public static void Icon(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
            DownloadComposeCalls.IconComposable.icon(icon, description, modifier, tint, composer, changed, defaults);
        }
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator); a null stop indicator takes its default. */
    public static final class ProgressKt {
        public static void LinearProgressIndicator(Function0 progress, Modifier modifier, long color, long trackColor, int strokeCap, float gapSize, Function1 drawStopIndicator, Composer composer, int changed) {
            try {
                // The last argument is the defaults mask. Counting progress as bit 0,
                // drawStopIndicator is bit 6, so a null handler sends 0b1000000 (64) and a
                // non-null one sends 0. Errors are rethrown as in BoxUtil.divider.
                Handles.PROGRESS.invoke(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, changed, drawStopIndicator == null ? 0b1000000 : 0);
            } catch (Throwable t) {
                throw DownloadComposeCalls.ComposeHandles.rethrow(t);
            }
        }
    }

    public static final class SetUtils {
        /**
         * Keeps first-seen order and drops repeats, so {"b","a","b"} gives [b, a]. A null array
         * makes Arrays.asList throw NullPointerException.
         */
        public static Set<String> of(String[] values) {
            return new LinkedHashSet<>(Arrays.asList(values));
        }
    }

    // Icons the row and the sheet use (material-icons-core).
    public static final class ScrollModifier {
        public static ImageVector playCircleIcon;

        public static ImageVector openWithIcon() {
            // Resolves the Share vector, the same name LinkIcons.linkIcon uses; each call does a
            // fresh reflective lookup.
            return filled("Share");
        }
    }

    public static final class PauseIcons {
        public static ImageVector pauseIcon() {
            return filled("Close");
        }
    }

    public static final class LinkIcons {
        public static ImageVector linkIcon() {
            return filled("Share");
        }
    }

    public static final class InfoIcons {
        public static ImageVector infoIcon() {
            return filled("Info");
        }
    }

    public static final class LifecycleHelper {
        public static ImageVector cachedFolderIcon;
    }

    public static final class CheckIcons {
        public static ImageVector checkIcon() {
            return filled("Check");
        }
    }

    public static final class MathUtil {
        public static ImageVector playArrowIcon() {
            return filled("PlayArrow");
        }
    }

    public static final class RefreshIcons {
        public static ImageVector refreshIcon() {
            return filled("Refresh");
        }
    }

    public static final class NavOptionsKt {
        public static ImageVector refreshIcon() {
            return filled("Refresh");
        }
    }

    public static final class Text {
        /**
         * Same call as TextKt.Text, except the style arrives as this file's TextStyle holder and
         * is unwrapped first; a null holder is passed on as a null style.
         */
        public static void render(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, androidx.compose.ui.text.font.FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration decoration, TextAlign align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
            DownloadComposeCalls.TextComposables.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style == null ? null : style.style, composer, changed, changed1, defaults);
        }
    }

    /** TextStyle.copy(style, color, fontSize, fontWeight, ...) keeping all but the given weight (mask 16777211). */
    public static final class TextStyle {
        /**
         * The Compose TextStyle that copy built; Text.render reads it from here.
         */
        final androidx.compose.ui.text.TextStyle style;

        TextStyle(androidx.compose.ui.text.TextStyle style) {
            this.style = style;
        }

        public static TextStyle copy(androidx.compose.ui.text.TextStyle style, long color, long fontSize, androidx.compose.ui.text.font.FontWeight fontWeight, FontStyle fontStyle, long letterSpacing, long lineHeight, Object a, Object b, int mask) {
            // The result of DownloadModifiers.withWeight is wrapped in the holder, which is the
            // style type Text.render accepts.
            return new TextStyle(DownloadModifiers.withWeight(style, fontWeight));
        }
    }

    public static final class FontWeight {
        /**
         * SemiBold is weight 600, one step heavier than the 500 of FontWeights.medium().
         */
        public static final androidx.compose.ui.text.font.FontWeight emphasized = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
    }

    static final class Handles {
        static final MethodHandle DIVIDER;
        static final MethodHandle PROGRESS;

        static {
            try {
                // publicLookup sees only public members, and both material3 functions are public.
                // Each lookup runs once, when Handles is first initialized.
                MethodHandles.Lookup l = MethodHandles.publicLookup();
                DIVIDER = l.findStatic(androidx.compose.material3.DividerKt.class, "HorizontalDivider-9IZ8Weo", methodType(void.class, Modifier.class, float.class, long.class, Composer.class, int.class, int.class));
                PROGRESS = l.findStatic(androidx.compose.material3.ProgressIndicatorKt.class, "LinearProgressIndicator-GJbTh5U", methodType(void.class, Function0.class, Modifier.class, long.class, long.class, int.class, float.class, Function1.class, Composer.class, int.class, int.class));
            } catch (ReflectiveOperationException e) {
                // A failed lookup aborts class initialization. The first divider or progress call
                // then throws ExceptionInInitializerError, and later calls get
                // NoClassDefFoundError under JVM rules.
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    public static final class RowInstance {
        /** Modifier.weight(weight) in the row (fill = true). */
        public static Modifier weight(RowScope scope, float weight) {
            // Starts from Modifier.Companion, so the weight element begins a new chain. With fill
            // true, the child takes its whole weighted share of the row's width.
            return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
        }
    }

    /** DownloadItem's restart lambda: the row again with its arguments and flags, forced. */
    public static final class DownloadItemCallback implements Function2<Composer, Integer, Unit> {
        /**
         * Every argument of the row is captured, so a restart composes the row with the same
         * values it last had.
         */
        private final String fileName, downloadedSize, totalSize, speed, errorMessage;
        private final float progress;
        private final DownloadStatus status;
        private final Function0 onClick, onLongClick, onPlay, onAction;
        private final int fileCount, changed, changed1, defaults;
        private final boolean waitingForWifi;
        private final Modifier modifier;

        public DownloadItemCallback(String fileName, String downloadedSize, String totalSize, String speed, float progress, DownloadStatus status, Function0 onClick, Function0 onLongClick, Function0 onPlay, Function0 onAction, int fileCount, boolean waitingForWifi, String errorMessage, Modifier modifier, int changed, int changed1, int defaults) {
            this.fileName = fileName;
            this.downloadedSize = downloadedSize;
            this.totalSize = totalSize;
            this.speed = speed;
            this.progress = progress;
            this.status = status;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
            this.onPlay = onPlay;
            this.onAction = onAction;
            this.fileCount = fileCount;
            this.waitingForWifi = waitingForWifi;
            this.errorMessage = errorMessage;
            this.modifier = modifier;
            this.changed = changed;
            this.changed1 = changed1;
            this.defaults = defaults;
        }

        @Override
        public Unit invoke(Composer composer, Integer force) {
            // Sets bit 0 of changed, so a captured value of 6 is passed as 7; changed1 and
            // defaults pass as they were.
            DownloadItemKt.DownloadItem(fileName, downloadedSize, totalSize, speed, progress, status, onClick, onLongClick, onPlay, onAction, fileCount, waitingForWifi, errorMessage, modifier, composer, changed | 1, changed1, defaults);
            return Unit.INSTANCE;
        }
    }

}
