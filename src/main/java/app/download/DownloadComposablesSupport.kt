/*
 * Gathers in DownloadUi the adapters that the downloads and settings composables call by name.
 * They include renamed Composer members, DrawScope calls that take colours, offsets and sizes as
 * packed longs, and holders of library constants, shapes and composition locals. There are also
 * copies of library helpers for media types, range checks, fonts, back handling, lazy layout and
 * vector icons. Packed pairs travel as longs: packFloats puts x in the high 32 bits and y in the
 * low 32. The restart lambdas re-enter their composable with the caller's flags and bit 0 set, and
 * the host classes share one HostController whose state and callback they set and clear.
 */
@file:OptIn(InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.download

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.quavotec.MainActivity
import java.nio.charset.Charset
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * What DownloadComposables.kt (and DownloadItemKt, TaskActionsSheet) call under the names they use,
 * imported by name so that same-named holders of other screens stay apart.
 */
object DownloadUi {
    /** The parse screen's file rows (SheetContent kind 4): the video names and the size text. */
    @JvmField val videoExtensions: List<String> = PlayerUtils.videoExtensions

    /** A result card's check mark (the plugin result grid): filled while selected. */
    @JvmStatic fun showCheckIndicator(changed: Int, composer: Composer, checked: Boolean) {
        (checkIndicator as androidx.compose.runtime.internal.ComposableLambda).invoke(checked, composer, changed)
    }

    /**
     * The accent tint marks a selected card; white otherwise. ThemeColors.ACCENT is read as a
     * packed Color value.
     */
    private val checkIndicator: @Composable (Boolean) -> Unit = { checked ->
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.CheckCircle, null,
            tint = if (checked) androidx.compose.ui.graphics.Color(ThemeColors.ACCENT.toULong()) else androidx.compose.ui.graphics.Color.White)
    }

    /**
     * Picks the largest binary unit the size reaches. For example 1536 gives "1.5 KB", 1023 gives
     * "1023 B", and 5368709120 gives "5.00 GB". Formatting follows the default locale, so the
     * decimal mark can vary. Negative sizes fall through to the byte branch.
     */
    @JvmStatic fun sizeText(bytes: Long): String = when {
        bytes >= 1L shl 30 -> String.format("%.2f GB", bytes / (1L shl 30).toDouble())
        bytes >= 1L shl 20 -> String.format("%.1f MB", bytes / (1L shl 20).toDouble())
        bytes >= 1L shl 10 -> String.format("%.1f KB", bytes / (1L shl 10).toDouble())
        else -> "$bytes B"
    }

    /*
     * What DownloadComposables.kt calls under the names it uses: the composer's other dialect,
     * renamed library members, and small holders of library values. Each stands for the library
     * member named in its comment.
     */

    // Composer: `end(false)` / `end(true)` = endReplaceGroup / endNode; the other dialect's names.
    fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()
    /**
     * currentLocals and compositionLocalMap are the same member under two names.
     */
    fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
    fun Composer.compositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
    fun Composer.isInserting(): Boolean = inserting
    fun Composer.isSkipping(): Boolean = skipping
    fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid
    /**
     * Compares a Long without boxing, through Composer.changed(Long).
     */
    fun Composer.changedLong(value: Long): Boolean = changed(value)

    /** `scope.block = lambda` = ScopeUpdateScope.updateScope(lambda). */
    var ScopeUpdateScope.block: (Composer, Int) -> Unit
        get() = throw UnsupportedOperationException()
        set(value) = updateScope(value)

    // Graphics: DrawScope calls with packed Color/Offset/Size values and an int BlendMode.
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    /**
     * Reads back the x that packFloats put in the high 32 bits.
     */
    private fun unpackX(packed: Long) = Float.fromBits((packed shr 32).toInt())
    /**
     * Reads back the y from the low 32 bits; masking first keeps a negative x from leaking in.
     */
    private fun unpackY(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())
    /**
     * The long is taken as Color's own packed value, not as ARGB, so it must come from
     * Color.value.
     */
    internal fun colorOfPacked(packed: Long) = Color(packed.toULong())

    /**
     * Draws with SrcOver for any blendMode int passed, 3 or not.
     */
    fun DrawScope.drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        drawRect(colorOfPacked(color), Offset(unpackX(topLeft), unpackY(topLeft)), Size(unpackX(size), unpackY(size)), alpha, style, colorFilter, BlendMode.SrcOver.takeIf { blendMode == 3 } ?: BlendMode.SrcOver)

    /**
     * The blendMode int is not passed on, so the round rect draws with drawRoundRect's default
     * blend.
     */
    fun DrawScope.drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, alpha: Float, colorFilter: ColorFilter?, blendMode: Int) =
        drawRoundRect(colorOfPacked(color), Offset(unpackX(topLeft), unpackY(topLeft)), Size(unpackX(size), unpackY(size)), CornerRadius(unpackX(cornerRadius), unpackY(cornerRadius)), style, alpha, colorFilter)

    /**
     * The path must be non-null; `!!` throws NullPointerException for null. Equal-corner outlines,
     * whose path is null, must be drawn with drawRoundRect instead.
     */
    fun DrawScope.drawPath(path: Path?, color: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) =
        drawPath(path!!, colorOfPacked(color), alpha, style, colorFilter)

    fun Rect.width(): Float = width
    fun Rect.height(): Float = height
    fun RoundRect.width(): Float = width
    fun RoundRect.height(): Float = height

    /** The top-left corner's radius (x); drawOutline uses it for all corners. */
    val RoundRect.radius: Float get() = topLeftCornerRadius.x

    /** The rounded outline's path: null when one radius fits all corners (drawn as a round rect). */
    val Outline.Rounded.path: Path?
        get() = if (roundRect.hasSameCornerRadius()) null else Path().apply { addRoundRect(roundRect) }

    /**
     * Each corner is compared with the top-left one, both x and y, so a single differing radius
     * yields a path.
     */
    private fun RoundRect.hasSameCornerRadius() = topLeftCornerRadius == topRightCornerRadius &&
        topLeftCornerRadius == bottomRightCornerRadius && topLeftCornerRadius == bottomLeftCornerRadius

    /**
     * Passes the radius through unchanged as the x of a corner radius.
     */
    object CornerRadii {
        @JvmStatic
        fun xOf(radius: Float): Float = radius
    }

    /**
     * The fill draw style, for callers that need a field.
     */
    object FillStyle {
        @JvmField
        val INSTANCE: DrawStyle = Fill
    }

    /** Colors as packed longs (Color.value). */
    class UiColor(@JvmField val value: Long) {
        /**
         * BLACK is a Color while TRANSPARENT is packed; callers must not mix the two.
         */
        companion object {
            @JvmStatic
            val BLACK: Color get() = Color.Black

            @JvmField
            val TRANSPARENT: Long = Color.Transparent.value.toLong()

            @JvmField
            val STABILITY: Int = 0

            /**
             * Unpacks, replaces only alpha and packs again. Black at alpha 0.5 keeps its RGB and
             * changes only the alpha part.
             */
            @JvmStatic
            fun copyWithAlpha(color: Long, alpha: Float): Long = colorOfPacked(color).copy(alpha = alpha).value.toLong()
        }
    }

    object ContentColorLocal {
        @JvmField
        val LOCAL = ContentColorKey
    }

    /**
     * Unpacks the UiColor and provides it as LocalContentColor, so the content inside takes that
     * colour.
     */
    object ContentColorKey {
        /** LocalContentColor provides the color. */
        fun provides(color: UiColor): ProvidedValue<*> = LocalContentColor provides colorOfPacked(color.value)
    }


    // Typography slots under the names the downloads and settings screens read.
    val Typography.titleStyle get() = titleMedium
    /**
     * headlineStyle is the headline slot and captionStyle the body-small one.
     */
    val Typography.headlineStyle get() = headlineMedium
    val Typography.captionStyle get() = bodySmall
    /**
     * The section and hint slots are functions, unlike the properties above.
     */
    fun Typography.sectionStyle() = titleSmall
    fun Typography.hintStyle() = bodyMedium

    /**
     * Radii are taken as dp values; roundedTop rounds only the two top corners and leaves the
     * bottom ones square.
     */
    object ShapeFactory {
        @JvmField
        val CIRCLE: Shape = CircleShape

        @JvmStatic
        fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

        @JvmStatic
        fun roundedTop(topStart: Float, topEnd: Float): Shape = RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp)
    }

    /**
     * The rectangle shape, which leaves corners unclipped.
     */
    object ShapeConstants {
        @JvmField
        val RECTANGLE: Shape = RectangleShape
    }

    /**
     * clip cuts the content to the shape's outline.
     */
    object DrawHelpers {
        @JvmStatic
        fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

        /** The download-path dialog's icon (Icons.Filled.Edit). */
        @JvmStatic
        fun downloadPathIcon(): ImageVector = Icons.Filled.Edit
    }

    /**
     * Structural equality, so a state whose new value equals the old one is not treated as
     * changed.
     */
    object ComposeDefaults {
        @JvmField
        val STRUCTURAL = structuralEqualityPolicy<Any?>()

        /**
         * Each colour is unpacked from a UiColor; a null entry throws NullPointerException.
         */
        @JvmStatic
        fun verticalGradient(colors: List<UiColor?>): Brush = Brush.verticalGradient(colors.map { colorOfPacked(it!!.value) })
    }

    /**
     * listOf copies the vararg array into a list.
     */
    object CollectionHelpers {
        @JvmStatic
        fun <T> listOf(vararg items: T): List<T> = items.toList()

        /**
         * Always throws; called where a running count would exceed Int.MAX_VALUE.
         */
        @JvmStatic
        fun countOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")
    }

    /**
     * Composer.Empty, the marker for a remember slot that has not been written yet.
     */
    object Remembered {
        @JvmField
        val EMPTY: Any = Composer.Empty
    }

    /**
     * The compound key hash of the current group, which depends on the group's position in the
     * composition.
     */
    object ComposerKeys {
        @JvmStatic
        fun hashOf(composer: Composer): Int = composer.compoundKeyHash
    }






    /**
     * Alignment constants read as fields.
     */
    object Alignments {
        @JvmField val TOP_START: Alignment = Alignment.TopStart
        @JvmField val CENTER: Alignment = Alignment.Center
        @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val CENTER_HORIZONTALLY: Alignment.Horizontal = Alignment.CenterHorizontally
        @JvmField val START: Alignment.Horizontal = Alignment.Start
    }

    /**
     * spacedBy takes the gap as a dp value.
     */
    object Arrangements {
        @JvmField val TOP: Arrangement.Vertical = Arrangement.Top

        @JvmStatic
        fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    }

    /** LocalContext (read as a field and as a function). */
    object ContextLocals {
        /**
         * The same LocalContext object is reachable as the field b and through c().
         */
        @JvmField
        val b = LocalContext

        @JvmStatic
        fun c() = LocalContext
    }

    /**
     * Read to hide the keyboard in the task sheet through InputDisposer.
     */
    object InputLocal {
        @JvmField
        val LOCAL = LocalSoftwareKeyboardController
    }

    /**
     * Supply HostController's density, layout direction and font resolver.
     */
    object PlatformLocals {
        @JvmField val DENSITY = LocalDensity
        @JvmField val LAYOUT = LocalLayoutDirection
        @JvmField val TEXT_MEASURER = LocalFontFamilyResolver
    }

    /**
     * Creation extras with no entries.
     */
    object EmptyExtras {
        @JvmField
        val INSTANCE: CreationExtras = CreationExtras.Empty
    }

    /**
     * The owner's default creation extras.
     */
    fun HasDefaultViewModelProviderFactory.defaultExtras(): CreationExtras = defaultViewModelCreationExtras

    /**
     * hiltViewModel's factory: the screens' view models built from the app's component, which the
     * activity holds (MainActivity.getComponent).
     */
    object Converters {
        /**
         * Creates one factory per call. It builds DownloadsViewModel and SettingsViewModel from
         * providers on the app component; any other class throws IllegalArgumentException.
         */
        @JvmStatic
        fun factoryFor(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory {
            // The activity is found from the composition's context, not from owner, so it works
            // wherever the context wraps MainActivity.
            val activity = composer.consume(LocalContext).findActivity()
            val app = (activity.component as ActivityComponentImpl).appComponent
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    DownloadsViewModel::class.java -> DownloadsViewModel(app.torrentEngineProvider.get())
                    SettingsViewModel::class.java -> SettingsViewModel(app.applicationContext, app.settingsRepositoryProvider.get(), app.configRepositoryProvider.get())
                    else -> throw IllegalArgumentException("Unknown view model " + modelClass.name)
                } as T
            }
        }

        /** Color(argb) packed. */
        @JvmStatic
        fun colorOf(argb: Long): Long = Color(argb).value.toLong()

        /**
         * Unwraps ContextWrappers until it reaches MainActivity; a context that is neither fails
         * the cast with ClassCastException.
         */
        private tailrec fun android.content.Context.findActivity(): MainActivity =
            if (this is MainActivity) this else (this as android.content.ContextWrapper).baseContext.findActivity()
    }

    /** The sheet's scope, cancelled when it leaves the composition (rememberCoroutineScope's holder). */
    class ScopeHolder(@JvmField val scope: CoroutineScope) : RememberObserver {
        /**
         * Nothing starts on remember; the scope is already live.
         */
        override fun onRemembered() {}
        /**
         * Leaving the composition cancels the scope's Job, and with it every coroutine launched in
         * it.
         */
        override fun onForgotten() = cancelScope()
        /**
         * Abandoned means remembered but never committed; the scope is cancelled then as well.
         */
        override fun onAbandoned() = cancelScope()
        /**
         * A context without a Job is left alone.
         */
        private fun cancelScope() {
            scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        }
    }

    /** The task sheet's keyboard effect: the keyboard is hidden while the sheet is shown. */
    class InputDisposer(private val input: SoftwareKeyboardController?, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
        /**
         * Hides the keyboard each time the effect starts; disposing does nothing, so the keyboard
         * is not shown again.
         */
        override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
            input?.hide()
            return object : DisposableEffectResult {
                override fun dispose() {}
            }
        }
    }

    // Library pieces merged into DownloadComposables (OkHttp MediaType / RequestBody, Guava, core fonts,
    // navigation, lazy layout).

    /** OkHttp's MediaType: the text and its parameter names and values. */
    class MimeType(private val mediaType: String, private val parameterNamesAndValues: Array<String?>) {
        /**
         * Scans name/value pairs, stepping two at a time. The first name equal to "charset",
         * ignoring case, decides: an unknown or malformed charset name gives defaultValue, and so
         * does a missing parameter.
         */
        fun charset(defaultValue: Charset?): Charset? {
            var i = 0
            while (i < parameterNamesAndValues.size) {
                if (parameterNamesAndValues[i].equals("charset", ignoreCase = true)) {
                    return try {
                        Charset.forName(parameterNamesAndValues[i + 1])
                    } catch (e: IllegalArgumentException) {
                        defaultValue
                    }
                }
                i += 2
            }
            return defaultValue
        }

        /**
         * The full text, parameters included.
         */
        override fun toString() = mediaType

        companion object {
            /**
             * A token of letters, digits and the listed symbols; the hyphen near the start is read
             * as a range up to "!".
             */
            private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
            private const val QUOTED = "\"([^\"]*)\""

            /**
             * Type and subtype, each a token, as two capture groups.
             */
            @JvmField
            val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")

            /**
             * One parameter after a semicolon. The name=value part is optional, and the value is
             * either a token or a quoted string whose quotes are not captured.
             */
            @JvmField
            val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
        }
    }

    /** RequestBody.create(bytes): the content type and the bytes from offset for byteCount. */
    class ByteBody(@JvmField val contentType: MimeType?, @JvmField val byteCount: Int, @JvmField val content: ByteArray, @JvmField val offset: Int)

    /**
     * Throws unless offset and count are non-negative and offset + count fits in arrayLength.
     */
    object RangeChecks {
        @JvmStatic
        fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
            // "offset or count" is negative when either one is. The subtraction avoids overflowing
            // offset + count: with a length of 6, offset 2 and count 5, 6 - 2 = 4 < 5, so it
            // throws.
            if (offset or count < 0L || offset > arrayLength || arrayLength - offset < count) {
                throw ArrayIndexOutOfBoundsException()
            }
        }
    }

    /**
     * UTF-8, the charset used when a body names none.
     */
    object DefaultCharsets {
        @JvmField
        val UTF_8: Charset = Charsets.UTF_8
    }

    /**
     * True for an empty text or one of whitespace only.
     */
    object BlankChecks {
        @JvmStatic
        fun isBlank(text: CharSequence): Boolean = text.isBlank()
    }

    /**
     * Prefix and suffix checks, with ignoreCase chosen per call.
     */
    object StringChecks {
        @JvmStatic
        fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)

        @JvmStatic
        fun endsWith(text: String, suffix: String, ignoreCase: Boolean) = text.endsWith(suffix, ignoreCase)
    }

    /** TypefaceCompatUtil's temp file and copy. */
    object FontFiles {
        /**
         * Delegate to TypefaceCompatUtil. copyToFile's Boolean reports whether the font resource
         * was copied into the file.
         */
        @JvmStatic
        fun getTempFile(context: android.content.Context): java.io.File? = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context)

        @JvmStatic
        fun copyToFile(file: java.io.File, resources: android.content.res.Resources, id: Int): Boolean =
            androidx.core.graphics.TypefaceCompatUtil.copyToFile(file, resources, id)
    }

    /**
     * Whether the font entry is italic.
     */
    val FontsContractCompat.FontInfo.italic: Boolean get() = isItalic


    /**
     * The interval that holds the given item index.
     */
    fun IntervalList<LazyLayoutIntervalContent.Interval>.intervalAt(index: Int) = get(index)

    /**
     * The content an interval carries.
     */
    val <T> IntervalList.Interval<T>.content: T get() = value

    /** The lazy layout's key for an item without one. */
    data class DefaultLazyKey(private val index: Int)

    /** OnBackPressedDispatcher.addCallback(owner) { onBack(this) }. */
    class BackCallback(private val onBack: (Any?) -> Any?, enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * Passes the callback itself to onBack, so the handler can disable or remove it.
         */
        override fun handleOnBackPressed() {
            onBack(this)
        }
    }

    /**
     * A map keyed by Navigator class.
     */
    object NavigatorNames {
        @JvmField
        val cache = HashMap<Class<*>, String?>()
    }

    /**
     * Thin wrappers over the Kotlin sequence functions; generate stops at the first null.
     */
    object SequenceHelpers {
        @JvmStatic
        fun <T : Any> generate(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)

        @JvmStatic
        fun <T, R : Any> mapNotNull(sequence: Sequence<T>, transform: (T) -> R?): Sequence<R> = sequence.mapNotNull(transform)

        @JvmStatic
        fun <T> firstOrNull(sequence: Sequence<T>): T? = sequence.firstOrNull()
    }

    /** A view's parents and the LifecycleOwner set on a view of the tree. */
    object ViewTreeSteps {
        /**
         * Null at the root of the tree or when the parent is not a View. With SequenceHelpers this
         * can walk from a view up through its parents.
         */
        @JvmField
        val PARENT: (android.view.View) -> android.view.View? = { it.parent as? android.view.View }

        /**
         * The LifecycleOwner tag of a view, null when none is set there.
         */
        @JvmField
        val OWNER: (android.view.View) -> Any? = { it.getTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner) }
    }

    /**
     * The marker constructor ignores its value and builds the same exception.
     */
    class UnmatchedBranchException() : RuntimeException() {
        constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this()
    }


    /** The block run in its own scope: the source collected into the target. */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun CollectBlock(source: Flow<Any?>, target: FlowCollector<Any?>, completion: Any?): suspend CoroutineScope.() -> Unit = { source.collect(target) }

    /** coroutineScope(block) with the caller's continuation. */
    object ScopedRunner {
        /**
         * The suspend lambda is invoked through its compiled Function1 form with the caller's
         * continuation. It returns either the result or the suspended marker, which the caller
         * must pass on.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runScoped(block: suspend CoroutineScope.() -> Unit, resume: Continuation<Any?>): Any? {
            // coroutineScope waits for every child the block launches before it returns.
            val run: suspend () -> Unit = { coroutineScope(block) }
            return (run as (Continuation<Any?>) -> Any?).invoke(resume)
        }
    }

    // The icon builder of material-icons (ImageVector.Builder with the default size and tint).
    class VectorIconBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                            @Suppress("UNUSED_PARAMETER") tint: Long, @Suppress("UNUSED_PARAMETER") blendMode: Int,
                            autoMirror: Boolean, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        /**
         * Width and height become dp; the tint, blendMode and defaults arguments are not passed to
         * the builder, so its defaults apply.
         */
        private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

        fun build(): ImageVector = builder.build()

        /**
         * Adds one filled path to the icon; call build only after all paths are added.
         */
        companion object {
            @JvmStatic
            fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: androidx.compose.ui.graphics.Brush) {
                builder.builder.addPath(nodes, fill = fill)
            }
        }
    }

    /**
     * 0 is the non-zero fill type.
     */
    object VectorDefaults {
        @JvmField
        val defaultFillType: Int = 0
    }

    /** PathBuilder.arcToRelative(a, b, 0, false, isPositiveArc, dx, dy). */
    fun PathBuilder.arcToRelative(a: Float, b: Float, dx: Float, dy: Float, isPositiveArc: Boolean): PathBuilder =
        arcToRelative(a, b, 0f, false, isPositiveArc, dx, dy)

    /**
     * Works only on a list that is mutable at run time.
     */
    fun List<PathNode>.add(node: PathNode) = (this as MutableList<PathNode>).add(node)

    /**
     * An int state that does not box its value.
     */
    object IntStates {
        @JvmStatic
        fun create(value: Int) = mutableIntStateOf(value)
    }


    /** coroutineScope(block) with the caller's continuation; the sheet's scrim color; the settings' first power state. */
    object CommonStatics {
        /**
         * The same scoped run as ScopedRunner.runScoped.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun runScoped(block: suspend CoroutineScope.() -> Unit, resume: Continuation<Any?>): Any? {
            val run: suspend () -> Unit = { coroutineScope(block) }
            return (run as (Continuation<Any?>) -> Any?).invoke(resume)
        }

        /** BottomSheetDefaults.ScrimColor: the color scheme's scrim, black. */
        @JvmStatic
        fun scrimColor(): Long = Color.Black.value.toLong()

        /**
         * Fully qualified because this nested object has the same name as the top-level
         * CommonStatics it reads.
         */
        @JvmStatic
        val INITIAL_POWER_STATE: Boolean get() = app.download.CommonStatics.INITIAL_POWER_STATE
    }

    /** The downloads list's row: DownloadItemKt.DownloadItem. */
    object TaskRows {
        /**
         * Forwards every argument, including the composer and the changed and default bits,
         * unchanged.
         */
        @JvmStatic
        fun taskRow(fileName: String, downloadedSize: String, totalSize: String, speed: String, progress: Float, status: DownloadStatus,
                    onClick: () -> Unit, onLongClick: (() -> Unit)?, onPlay: (() -> Unit)?, onAction: (() -> Unit)?, fileCount: Int,
                    waitingForWifi: Boolean, errorMessage: String?, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
            DownloadItemKt.DownloadItem(fileName, downloadedSize, totalSize, speed, progress, status, onClick, onLongClick, onPlay, onAction,
                fileCount, waitingForWifi, errorMessage, modifier, composer, changed, changed1, defaults)
    }

    /** The action sheet's content (TaskActionsSheet), its callbacks as the sheet's TaskCallback. */
    @JvmStatic
    fun TaskSheetContent(task: DownloadTask, isCompleted: Boolean, fileAvailable: Boolean, onPlay: ((Any?) -> Any?)?, scope: CoroutineScope,
                         controller: DownloadsViewModel, context: android.content.Context, onShowDetails: (Any?) -> Any?, sheetState: MutableState<Any?>,
                         deleteTarget: MutableState<Any?>, deleteCompleted: MutableState<Any?>, clearActive: MutableState<Any?>) =
        TaskActionsSheet(task, isCompleted, fileAvailable, onPlay?.let { play -> TaskCallback { play(it) } }, scope, controller, context,
            TaskCallback { onShowDetails(it) }, sheetState, deleteTarget, deleteCompleted, clearActive)

    // Restart lambdas: the composable again with the caller's flags marked forced (bit 0).
    class IconRowRecompose(private val icon: ImageVector, private val tint: Long, private val title: String, private val onClick: () -> Unit,
                           private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
        // The force argument is ignored; the saved flags with bit 0 set are what force the
        // restart.
        override fun invoke(composer: Composer, force: Int) = DownloadComposables.DownloadItemRow(icon, tint, title, onClick, composer, changed or 1)
    }

    /**
     * Restarts TextWithLabel with the saved colour, style and content.
     */
    class ProviderRecompose(private val color: Long, private val style: androidx.compose.ui.text.TextStyle, private val content: (Any?, Any?) -> Any?,
                            private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = DownloadComposables.TextWithLabel(color, style, content, composer, changed or 1)
    }

    /**
     * Restarts StateHost with the saved modifier and content.
     */
    class HostRecompose(private val modifier: Modifier, private val content: (Composer, Int) -> Unit, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = DownloadComposables.StateHost(modifier, content, composer, changed or 1)
    }

    /**
     * Restarts StateHostContent with the saved state and change callback.
     */
    class HostContentRecompose(private val modifier: Modifier, private val state: HostState?, private val onStateChange: (Any?) -> Any?,
                               private val content: (Composer, Int) -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = DownloadComposables.StateHostContent(modifier, state, onStateChange, content, composer, changed or 1)
    }

    /**
     * Restarts CacheSettingsScreen with its three callbacks and view model.
     */
    class SettingsRecompose(private val onBackClick: () -> Unit, private val onClearCache: () -> Unit, private val onClearHistory: () -> Unit,
                            private val viewModel: SettingsViewModel?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) =
            DownloadComposables.CacheSettingsScreen(onBackClick, onClearCache, onClearHistory, viewModel, composer, changed or 1)
    }

    /**
     * Restarts DownloadsScreen with the saved click callbacks and view model.
     */
    class RecomposeLambda(private val onTaskClick: (Any?) -> Any?, private val onOpenFile: ((Any?) -> Any?)?, private val viewModel: DownloadsViewModel?,
                          private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = DownloadComposables.DownloadsScreen(onTaskClick, onOpenFile, viewModel, composer, changed or 1)
    }

    // The unidentified state host (StateHost / StateHostContent): a saved registry and a controller
    // holding the density, layout direction, font resolver, the state and its change callback.
    class HostState

    /**
     * SAVER always saves true, and restoring always builds an empty registry, whatever was saved.
     */
    class SaveableRegistry {
        companion object {
            @JvmField
            val SAVER: Saver<SaveableRegistry, Any> = Saver(save = { true }, restore = { SaveableRegistry() })
        }
    }

    /**
     * The initial value when no registry is restored.
     */
    object SaveableInits {
        @JvmField
        val HOST_REGISTRY: () -> SaveableRegistry = { SaveableRegistry() }
    }

    /**
     * Shared by StateHost and StateHostContent. The density, layout, resolver and callback fields
     * start null and are filled in by the host.
     */
    class HostController(@JvmField val registry: SaveableRegistry) {
        @JvmField var density: Density? = null
        @JvmField var layoutInfo: LayoutDirection? = null
        @JvmField var textMeasurer: FontFamily.Resolver? = null
        @JvmField var onChange: ((Any?) -> Any?)? = null
        @JvmField var state: HostState? = null

        /**
         * A plain setter, so ControllerCallback can set the state.
         */
        fun setState(value: HostState?) {
            state = value
        }
    }

    /**
     * Records the new state in the controller first, then hands the same value to the caller's
     * callback and returns its result.
     */
    class ControllerCallback(private val controller: HostController, private val kind: Int, private val onStateChange: (Any?) -> Any?) : (Any?) -> Any? {
        override fun invoke(value: Any?): Any? {
            controller.setState(value as HostState?)
            return onStateChange(value)
        }
    }

    /**
     * Writes the value into the remembered state, so the host recomposes.
     */
    class HostStateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
        override fun invoke(value: Any?): Any? {
            state.value = value
            return Unit
        }
    }

    /**
     * When the host leaves, the controller's change callback is cleared, so no later change
     * reaches it.
     */
    class HostDisposer(private val controller: HostController, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
        override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
            override fun dispose() {
                controller.onChange = null
            }
        }
    }

    /**
     * Passes only bits 1 to 3 of the changed flags to content; bit 0, the force flag, and the
     * higher bits are dropped.
     */
    class HostContentLambda(private val registry: SaveableRegistry, private val modifier: Modifier, private val controller: HostController,
                            private val content: (Composer, Int) -> Unit, private val kind: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) = content(composer, changed and 0xe)
    }




    /**
     * The marker is ignored; each call returns a new, empty PathBuilder.
     */
    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun IconPathBuilder(marker: Int): PathBuilder = PathBuilder()

    /**
     * The composition's LifecycleOwner local.
     */
    object LifecycleLocal {
        @JvmField
        val LOCAL = androidx.lifecycle.compose.LocalLifecycleOwner
    }



}
