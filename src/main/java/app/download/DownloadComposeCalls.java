/*
 * Gives the download screen's Kotlin composer code static Java entry points into Compose,
 * material3, lifecycle and Guava, grouped into nested holder classes by area. Wrappers for
 * functions whose parameters are value classes go through ComposeHandles: its five MethodHandles
 * are resolved once when the class initialises, and any Throwable from a call is turned into an
 * unchecked exception by rethrow. The other wrappers call the library directly, sometimes fixing
 * the composer's changed and defaults flags or reordering arguments. Every field is static final
 * and set once at class initialisation. InlineHelpers and NodeSetters supply the group and node
 * steps a layout needs when it is emitted by hand.
 */
package app.download;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import static java.lang.invoke.MethodType.methodType;

/*
 * The composables DownloadComposables.kt's hand-written composer code calls, under the holder names
 * it uses. Each passes the caller's composer and flags on to the library function; the ones with
 * mangled JVM names (value-class parameters) are bound by name with a MethodHandle.
 */
public final class DownloadComposeCalls {
    /**
     * The private constructor keeps the outer class a holder of nested classes only.
     */
    private DownloadComposeCalls() {
    }

    /**
     * All five handles resolve together, so a single missing name or signature mismatch fails the
     * whole class, and every wrapper that uses it fails too.
     */
    public static final class ComposeHandles {
        /**
         * Each handle's type ends with Composer followed by the int flag words, changed then
         * defaults, in the same order the wrappers pass them.
         */
        public static final MethodHandle TEXT;
        public static final MethodHandle ICON;
        public static final MethodHandle LINEAR_PROGRESS;
        public static final MethodHandle MODAL_SHEET;
        public static final MethodHandle REMEMBER_SAVEABLE;

        static {
            try {
                // publicLookup only resolves public members, and the library functions targeted
                // here are public static methods on their Kt classes.
                MethodHandles.Lookup l = MethodHandles.publicLookup();
                // The parameter list must match the library's JVM signature exactly, or findStatic
                // throws NoSuchMethodException; Text takes three trailing ints: changed, changed1
                // and defaults.
                TEXT = l.findStatic(TextKt.class, "Text--4IGK_g", methodType(void.class, String.class, Modifier.class, long.class, long.class,
                        FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class,
                        boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class));
                ICON = l.findStatic(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc", methodType(void.class, ImageVector.class, String.class,
                        Modifier.class, long.class, Composer.class, int.class, int.class));
                LINEAR_PROGRESS = l.findStatic(androidx.compose.material3.ProgressIndicatorKt.class, "LinearProgressIndicator-2cYBFYY",
                        methodType(void.class, Modifier.class, long.class, long.class, int.class, Composer.class, int.class, int.class));
                MODAL_SHEET = l.findStatic(ModalBottomSheetKt.class, "ModalBottomSheet-dYc4hso", methodType(void.class, Function0.class, Modifier.class,
                        SheetState.class, float.class, Shape.class, long.class, long.class, float.class, long.class, Function2.class, Function2.class,
                        ModalBottomSheetProperties.class, Function3.class, Composer.class, int.class, int.class, int.class));
                // rememberSaveable is looked up under its plain name, with the inputs as an
                // Object[] and Function0 as the init lambda.
                REMEMBER_SAVEABLE = l.findStatic(RememberSaveableKt.class, "rememberSaveable", methodType(Object.class, Object[].class, Saver.class,
                        String.class, Function0.class, Composer.class, int.class, int.class));
            } catch (ReflectiveOperationException e) {
                // A lookup failure becomes an initialiser error, so the first touch of
                // ComposeHandles throws, and later touches throw NoClassDefFoundError.
                throw new ExceptionInInitializerError(e);
            }
        }

        /**
         * Returns the exception rather than throwing it, so callers can write throw rethrow(t) and
         * the compiler sees the branch end; a RuntimeException comes back unchanged.
         */
        public static RuntimeException rethrow(Throwable t) {
            if (t instanceof RuntimeException) {
                return (RuntimeException) t;
            }
            // Errors such as OutOfMemoryError propagate as they are instead of being wrapped.
            if (t instanceof Error) {
                throw (Error) t;
            }
            // Anything else, for example an IOException, is wrapped so it can leave a method that
            // declares no checked exceptions.
            return new RuntimeException(t);
        }
    }

    /** material3 Text(text, modifier, color, fontSize, ..., style). */
    public static final class TextComposables {
        /**
         * Read once when TextComposables initialises; the same composition local object is shared
         * by every caller.
         */
        public static final ProvidableCompositionLocal<TextStyle> LOCAL_TEXT_STYLE = androidx.compose.material3.TextKt.getLocalTextStyle();

        /**
         * Arguments pass through in the library's own order; color, fontSize, letterSpacing and
         * lineHeight are the raw long encodings of their value classes.
         */
        public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration decoration, TextAlign align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
            try {
                // invoke takes its call type from the static argument types, which match TEXT's
                // methodType, so no boxing or conversion happens on the way through.
                ComposeHandles.TEXT.invoke(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
            } catch (Throwable t) {
                throw ComposeHandles.rethrow(t);
            }
        }
    }

    /** material3 Icon(imageVector, contentDescription, modifier, tint). */
    public static final class IconComposable {
        /**
         * Same pattern as text: a straight pass-through to ICON, with tint as the packed colour
         * long.
         */
        public static void icon(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
            try {
                ComposeHandles.ICON.invoke(icon, description, modifier, tint, composer, changed, defaults);
            } catch (Throwable t) {
                throw ComposeHandles.rethrow(t);
            }
        }
    }

    /** material3's indeterminate LinearProgressIndicator(modifier, color, trackColor, strokeCap); the nulls are the defaulted colors. */
    public static final class ProgressBars {
        /**
         * Only modifier is forwarded; the long, long and int zeros fill color, trackColor and
         * strokeCap.
         */
        public static void linear(Modifier modifier, Object color, Object trackColor, Composer composer, int changed, int defaults) {
            try {
                // The defaults mask 0b1110 sets bits 1 to 3, the positions of color, trackColor
                // and strokeCap, so the library computes those three itself. changed & 0xe keeps
                // only the modifier's change bits.
                ComposeHandles.LINEAR_PROGRESS.invoke(modifier, 0L, 0L, 0, composer, changed & 0xe, 0b1110);
            } catch (Throwable t) {
                throw ComposeHandles.rethrow(t);
            }
        }
    }

    /** material3 ModalBottomSheet and rememberModalBottomSheetState. */
    public static final class BottomSheets {
        /**
         * Calls the library directly, since this function's JVM name has no value-class suffix;
         * the defaults word decides whether skipPartiallyExpanded and confirmValueChange are used
         * as passed.
         */
        public static SheetState rememberState(boolean skipPartiallyExpanded, Function1 confirmValueChange, Composer composer, int changed, int defaults) {
            return ModalBottomSheetKt.rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange, composer, changed, defaults);
        }

        /**
         * maxWidth and tonalElevation are Dp floats, and the three colours are packed longs; the
         * flag words pass through unchanged.
         */
        public static void modalSheet(Function0 onDismiss, Modifier modifier, SheetState state, float maxWidth, Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle, Function2 insets, ModalBottomSheetProperties properties, Function3 content, Composer composer, int changed, int changed1, int defaults) {
            try {
                ComposeHandles.MODAL_SHEET.invoke(onDismiss, modifier, state, maxWidth, shape, containerColor, contentColor, tonalElevation, scrimColor, dragHandle, insets, properties, content, composer, changed, changed1, defaults);
            } catch (Throwable t) {
                throw ComposeHandles.rethrow(t);
            }
        }
    }



    public static final class BoxLayouts {
        /**
         * Returns the library's measure policy for this alignment and min-constraint setting, for
         * use with the hand-built box node.
         */
        public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }

        /** Box(modifier) without content. */
        public static void emptyBox(Modifier modifier, Composer composer, int changed) {
            // Emits a content-less box, so only the modifier decides its size and drawing.
            BoxKt.Box(modifier, composer, changed);
        }
    }

    /** CompositionLocalProvider, collectAsState. */
    public static final class LocalProviders {
        /**
         * Each ProvidedValue is in scope for content and everything it composes.
         */
        public static void provideAll(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
            CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
        }

        /** The unidentified state host's provider: its content runs with the controller in scope. */
        public static void provideOne(Object value, Function2 content, Composer composer, int changed) {
            // Shifting right by 3 moves content's change bits, 4 to 6, down into bits 1 to 3, and
            // 0xe keeps only them. For example, changed = 0b110000 gives 0b110, which is 6.
            content.invoke(composer, (changed >> 3) & 0xe);
        }

        public static State collectState(StateFlow flow, Composer composer) {
            // Passes a null context with defaults 1, bit 0, so the library uses its default
            // context, and changed 0 gives no stability hints.
            return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
        }
    }

    /** LaunchedEffect, DisposableEffect, the composition's coroutine scope. */
    public static final class EffectHelpers {
        /**
         * The wrapper takes composer before block but hands them to LaunchedEffect in its own
         * order; the effect restarts when key is not equal to the previous key.
         */
        public static void launchedEffect(Object key, Composer composer, Function2 block) {
            EffectsKt.LaunchedEffect(key, block, composer, 0);
        }

        /**
         * effect runs on entry and again whenever key changes, with the previous effect disposed
         * first.
         */
        public static void disposableEffect(Object key, Function1 effect, Composer composer) {
            EffectsKt.DisposableEffect(key, effect, composer, 0);
        }

        public static CoroutineScope createScope(Composer composer) {
            // EmptyCoroutineContext adds no elements of its own to the scope's context.
            return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
        }

        /**
         * cornerRadius, sizeOf and offsetOf all delegate to packFloats, so these three value types
         * share one encoding of two floats in a long.
         */
        public static long cornerRadius(float x, float y) {
            return DownloadUi.packFloats(x, y);
        }

        /**
         * Reads the filled List vector through its extension getter on Icons.Filled.
         */
        public static ImageVector emptyListIcon() {
            return androidx.compose.material.icons.filled.ListKt.getList(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        }
    }

    /** collectAsState, mutableStateOf, Size. */
    public static final class StateHelpers {
        public static State collectAsState(StateFlow flow, Composer composer) {
            // Identical to LocalProviders.collectState: null context, defaults 1, changed 0.
            return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
        }

        /**
         * policy decides when a write counts as a change and triggers recomposition.
         */
        public static androidx.compose.runtime.MutableState mutableStateOf(Object value, androidx.compose.runtime.SnapshotMutationPolicy policy) {
            return SnapshotStateKt.mutableStateOf(value, policy);
        }

        public static long sizeOf(float width, float height) {
            // width goes in the first argument slot and height in the second, the same order
            // cornerRadius uses for x and y.
            return DownloadUi.packFloats(width, height);
        }
    }


    /** rememberScrollState, verticalScroll, the clear-cache icon. */
    public static final class ScreenHelpers {
        public static ScrollState rememberScroll(Composer composer) {
            // Initial scroll position 0; defaults 1 marks that initial value as defaulted, and the
            // library's default is also 0.
            return ScrollKt.rememberScrollState(0, composer, 0, 1);
        }

        public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
            // Scrolling is enabled, null fling means the library's default fling, and false keeps
            // the normal top-to-bottom direction.
            return ScrollKt.verticalScroll(modifier, state, true, null, false);
        }

        /**
         * The filled Delete vector, read the same way as emptyListIcon.
         */
        public static ImageVector clearCacheIcon() {
            return androidx.compose.material.icons.filled.DeleteKt.getDelete(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        }
    }

    /** viewModel(modelClass, owner, key = null, factory, extras), the Compose window insets padding, Offset. */
    public static final class LayoutHelpers {
        public static ViewModel obtainViewModel(Class modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
            // key is null and both flag words are 0, so owner, factory and extras are all used as
            // given.
            return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
        }

        public static Modifier insetsPadding(Modifier modifier) {
            // Adds padding equal to the status-bar insets on top of modifier.
            return androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
        }

        /**
         * Packs x and y with the same helper as sizeOf and cornerRadius.
         */
        public static long offsetOf(float x, float y) {
            return DownloadUi.packFloats(x, y);
        }
    }

    /** LocalViewModelStoreOwner.current. */
    public static final class StoreOwnerLocal {
        public static ViewModelStoreOwner current(Composer composer) {
            // The 6 is passed as the changed word of the composition-local read.
            return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        }
    }

    /** Spacer, LazyColumn, Guava's lenientFormat, the update dialog. */
    public static final class UiHelpers {
        /** The update dialog (UpdateDialog) the settings screen shows for UpdateAvailable. */
        public static void updateDialog(com.quavotec.data.remote.UpdateInfo info, String versionName, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
            // Forwards every argument unchanged, including the changed flags.
            UpdateDialogKt.UpdateDialog(info, versionName, onDismiss, onConfirm, composer, changed);
        }

        public static void spacer(Composer composer, Modifier modifier) {
            // Reorders the arguments into the library's modifier-first order and passes changed 0.
            SpacerKt.Spacer(modifier, composer, 0);
        }

        public static void lazyColumn(Modifier modifier, androidx.compose.foundation.lazy.LazyListState state, PaddingValues contentPadding, boolean reverse, Arrangement.Vertical arrangement, Alignment.Horizontal alignment, androidx.compose.foundation.gestures.FlingBehavior fling, boolean userScroll, Function1 content, Composer composer, int changed, int defaults) {
            // A pure pass-through; content is the LazyListScope builder lambda.
            LazyDslKt.LazyColumn(modifier, state, contentPadding, reverse, arrangement, alignment, fling, userScroll, content, composer, changed, defaults);
        }

        public static String lenientFormat(String template, Object... args) {
            // Guava substitutes each %s with the next argument in order and appends any leftovers
            // in brackets, so ("%s of %s", 3) gives "3 of %s" and ("done", 1) gives "done [1]".
            return com.google.common.base.Strings.lenientFormat(template, args);
        }
    }


    /** The Typography composition local. */
    public static final class TypographyLocal {
        /**
         * Read once when TypographyLocal initialises, in the same way as LOCAL_TEXT_STYLE.
         */
        public static final ProvidableCompositionLocal<androidx.compose.material3.Typography> LOCAL = androidx.compose.material3.TypographyKt.getLocalTypography();
    }

    /** The layout node's factory and setters (ComposeUiNode.Constructor, SetMeasurePolicy...). */
    public static final class NodeSetters {
        /**
         * Each field caches the getter's result at class initialisation, so every node built
         * through these helpers uses the same function objects.
         */
        public static final Function0<ComposeUiNode> FACTORY = ComposeUiNode.Companion.getConstructor();
        public static final Function2<ComposeUiNode, MeasurePolicy, kotlin.Unit> SET_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
        public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        public static final Function2<ComposeUiNode, Integer, kotlin.Unit> SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
        public static final Function2<ComposeUiNode, Modifier, kotlin.Unit> SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();

        /**
         * Returns the cached instance instead of calling the companion again.
         */
        public static Function0<ComposeUiNode> factory() {
            return FACTORY;
        }

        /**
         * Returns the same SET_MODIFIER instance that the field holds.
         */
        public static Function2<ComposeUiNode, Modifier, kotlin.Unit> modifierSetter() {
            return SET_MODIFIER;
        }
    }

    public static final class MiscHelpers {
        /** A new key hash: remembered and applied to the node. */
        public static void updateKeyHash(int hash, Composer composer, int key, Function2 setter) {
            // The hash is stored in the current remember slot first, so the next composition can
            // compare against it.
            composer.updateRememberedValue(hash);
            // apply does not run setter at once; it records a change that calls setter with hash
            // on the current node when changes are applied.
            composer.apply(hash, setter);
        }

        /**
         * Plain concatenation: a null argument is written as "null".
         */
        public static String concat(String a, String b, String c) {
            return a + b + c;
        }

        /**
         * moveTo returns the builder itself, so the caller can keep chaining path commands from
         * (x, y).
         */
        public static androidx.compose.ui.graphics.vector.PathBuilder pathFrom(float x, float y) {
            return new androidx.compose.ui.graphics.vector.PathBuilder().moveTo(x, y);
        }
    }

    public static final class InlineHelpers {
        /** Closes the previous remember group, opens the next and reads its slot. */
        public static Object nextRemembered(int key, Composer composer, boolean unused) {
            // A replace group must already be open, because this call closes it before anything
            // else; the caller also has to close the last group it opens.
            composer.endReplaceGroup();
            composer.startReplaceGroup(key);
            // Reads the slot of the newly opened group; reading before startReplaceGroup would
            // return the previous group's slot. An empty slot yields the composer's Empty marker.
            return composer.rememberedValue();
        }

        /**
         * Row, column and box nodes all take the same steps, so these three methods share
         * setNodes.
         */
        public static Function2 setRowNodes(Composer composer, MeasurePolicy policy, Composer updater, CompositionLocalMap locals) {
            return setNodes(composer, policy, locals);
        }

        public static Function2 setColumnNodes(Composer composer, MeasurePolicy policy, Composer updater, CompositionLocalMap locals) {
            return setNodes(composer, policy, locals);
        }

        public static Function2 setBoxNodes(Composer composer, MeasurePolicy policy, Composer updater, CompositionLocalMap locals) {
            return setNodes(composer, policy, locals);
        }

        /** The node's policy and locals set; the key-hash setter returned for the caller. */
        private static Function2 setNodes(Composer composer, MeasurePolicy policy, CompositionLocalMap locals) {
            // The measure policy is set before the locals; both go through NodeUpdater against the
            // node currently being built.
            NodeUpdater.set(policy, composer, NodeSetters.SET_POLICY);
            NodeUpdater.set(locals, composer, NodeSetters.SET_LOCALS);
            // The key-hash setter is returned because its Function2 type fits the setter parameter
            // of updateKeyHash.
            return NodeSetters.SET_KEY_HASH;
        }

        /**
         * For example, wrapCount(3, "(", ")") gives "(3)".
         */
        public static String wrapCount(int count, String prefix, String suffix) {
            return prefix + count + suffix;
        }

        /**
         * For example, prefixed(5, "#") gives "#5", with the prefix in front of the number.
         */
        public static String prefixed(int value, String prefix) {
            return prefix + value;
        }

        /**
         * Mutates the caller's builder and returns all of its contents, not only the appended
         * part: a builder holding "a" with text "b" and close ')' yields "ab)".
         */
        public static String appendAndClose(StringBuilder builder, String text, char close) {
            return builder.append(text).append(close).toString();
        }
    }



}
