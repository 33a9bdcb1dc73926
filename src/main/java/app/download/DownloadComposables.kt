/*
 * Renders the downloads and cache-settings screens and an icon row by driving the Compose composer
 * directly, and adds static helpers for precondition checks, media-type parsing, request bodies,
 * TLS names, outline drawing and cached vector icons. Each composable opens a restart group, folds
 * every parameter's change state into a dirty mask, then skips or emits groups and nodes before
 * closing the group and storing a lambda that repeats the call. Remembered values are read by
 * position, so the order of rememberedValue calls inside a group must stay fixed. The abstract
 * instance side picks and loads typefaces and resolves lazy item keys.
 */
@file:OptIn(InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.download

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.PowerManager
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.compose.ui.Modifier as FillElement
import app.download.DownloadUi.ContextLocals as AndroidCompositionLocals_androidKt
import com.quavotec.data.remote.UpdateInfo
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.activity.OnBackPressedDispatcher as BackDispatcher
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableIntState as IntValue
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush as GradientBrush
import androidx.compose.ui.graphics.Outline as ShapeOutline
import androidx.compose.ui.graphics.Outline.Generic as PathOutline
import androidx.compose.ui.graphics.Outline.Rectangle as RectOutline
import androidx.compose.ui.graphics.Outline.Rounded as RoundedOutline
import androidx.compose.ui.graphics.Path as PathShape
import androidx.compose.ui.graphics.SolidColor as SolidBrush
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawTarget
import androidx.compose.ui.graphics.vector.ImageVector as VectorIcon
import androidx.compose.ui.graphics.vector.PathNode.ArcTo as ArcToNode
import androidx.compose.ui.platform.SoftwareKeyboardController as InputController
import androidx.compose.ui.text.TextStyle as TextAppearance
import androidx.compose.material3.Typography as TypeScale
import androidx.compose.ui.unit.Density as DensityScale
import androidx.compose.ui.unit.IntRect as IntEdges
import androidx.compose.ui.unit.LayoutDirection as LayoutInfo
import androidx.compose.ui.text.font.FontFamily.Resolver as TextMeasurer
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFamilyEntry
import androidx.core.graphics.Insets as EdgeValues
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.lifecycle.HasDefaultViewModelProviderFactory as HasDefaultExtras
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import androidx.lifecycle.LifecycleOwner as ViewTreeOwner
import androidx.lifecycle.viewmodel.CreationExtras as ExtrasBundle
import androidx.navigation.Navigator.Name as NavigatorName
import app.download.TaskRowAction as TaskAction
import app.download.TaskAction as BoundAction
import okhttp3.TlsVersion as TlsProtocol
import app.download.DownloadUi.Alignments
import app.download.DownloadUi.Arrangements
import app.download.DownloadUi.BackCallback
import app.download.DownloadUi.BlankChecks
import app.download.DownloadUi.ByteBody
import app.download.DownloadUi.CollectionHelpers
import app.download.DownloadUi.ComposeDefaults
import app.download.DownloadUi.ComposerKeys
import app.download.DownloadUi.ContentColorLocal
import app.download.DownloadUi.Converters
import app.download.DownloadUi.CornerRadii
import app.download.DownloadUi.DefaultCharsets
import app.download.DownloadUi.DefaultLazyKey
import app.download.DownloadUi.DrawHelpers
import app.download.DownloadUi.EmptyExtras
import app.download.DownloadUi.FillStyle
import app.download.DownloadUi.FontFiles
import app.download.DownloadComposeCalls.InlineHelpers
import app.download.DownloadUi.InputDisposer
import app.download.DownloadUi.InputLocal
import app.download.DownloadUi.IntStates
import app.download.DownloadUi.MimeType
import app.download.DownloadComposeCalls.MiscHelpers
import app.download.DownloadUi.NavigatorNames
import app.download.DownloadComposeCalls.NodeSetters
import app.download.DownloadUi.PlatformLocals
import app.download.DownloadUi.RangeChecks
import app.download.DownloadUi.Remembered
import app.download.DownloadUi.ScopeHolder
import app.download.DownloadUi.SequenceHelpers
import app.download.DownloadUi.ShapeConstants
import app.download.DownloadUi.ShapeFactory
import app.download.DownloadUi.StringChecks
import app.download.DownloadComposeCalls.TypographyLocal
import app.download.DownloadUi.UiColor
import app.download.DownloadUi.UnmatchedBranchException
import app.download.DownloadUi.VectorDefaults
import app.download.DownloadUi.VectorIconBuilder
import app.download.DownloadUi.ViewTreeSteps
import app.download.DownloadUi.CollectBlock
import app.download.DownloadUi.add
import app.download.DownloadSettingsContent2 as PathInputContent
import app.download.ClickActionTask as PathSaveAction
import app.download.DownloadUi.SettingsRecompose
import app.download.DownloadUi.content
import app.download.DownloadUi.IconPathBuilder
import app.download.DownloadUi.LifecycleLocal
import app.download.DownloadUi.CommonStatics
import app.download.DownloadUi.TaskRows
import app.download.DownloadUi.TaskSheetContent
import app.download.DownloadUi.IconRowRecompose
import app.download.DownloadUi.ProviderRecompose
import app.download.DownloadUi.HostRecompose
import app.download.DownloadUi.HostContentRecompose
import app.download.DownloadUi.RecomposeLambda
import app.download.DownloadUi.HostController
import app.download.DownloadUi.HostState
import app.download.DownloadUi.SaveableRegistry
import app.download.DownloadUi.SaveableInits
import app.download.DownloadUi.ControllerCallback
import app.download.DownloadUi.HostStateSetter
import app.download.DownloadUi.HostDisposer
import app.download.DownloadUi.HostContentLambda
import app.download.DownloadUi.arcToRelative
import app.download.DownloadUi.block
import app.download.DownloadUi.captionStyle
import app.download.DownloadUi.changedLong
import app.download.DownloadUi.compositionLocalMap
import app.download.DownloadUi.currentLocals
import app.download.DownloadUi.defaultExtras
import app.download.DownloadUi.drawPath
import app.download.DownloadUi.drawRect
import app.download.DownloadUi.drawRoundRect
import app.download.DownloadUi.end
import app.download.DownloadUi.headlineStyle
import app.download.DownloadUi.height
import app.download.DownloadUi.hintStyle
import app.download.DownloadUi.intervalAt
import app.download.DownloadUi.isDefaultsInvalid
import app.download.DownloadUi.isInserting
import app.download.DownloadUi.isSkipping
import app.download.DownloadUi.italic
import app.download.DownloadUi.path
import app.download.DownloadUi.radius
import app.download.DownloadUi.sectionStyle
import app.download.DownloadUi.titleStyle
import app.download.DownloadUi.width
import app.download.DownloadComposeCalls.BottomSheets
import app.download.DownloadComposeCalls.BoxLayouts
import app.download.DownloadComposeCalls.EffectHelpers
import app.download.DownloadComposeCalls.IconComposable
import app.download.DownloadComposeCalls.LayoutHelpers
import app.download.DownloadComposeCalls.LocalProviders
import app.download.DownloadComposeCalls.ProgressBars
import app.download.DownloadComposeCalls.ScreenHelpers
import app.download.DownloadComposeCalls.StateHelpers
import app.download.DownloadComposeCalls.StoreOwnerLocal
import app.download.DownloadComposeCalls.TextComposables
import app.download.DownloadComposeCalls.UiHelpers

/**
 * Subclasses must supply createFromFontInfo, getFontCache and createFromFontFile; the other
 * instance methods have default bodies built on those. The companion's members need no instance
 * and share no state with it, apart from the static icon caches.
 */
abstract class DownloadComposables {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    companion object {
        // Null until layersIcon() first runs. @JvmField exposes this and the other icon caches as
        // plain static fields with no getter, so any code can read them, or set one back to null
        // to force the next call to rebuild.
        @JvmField
        var layersIconCache: VectorIcon? = null

        @JvmField
        var spareIconCache: VectorIcon? = null

        @JvmField
        var extraIconCache: VectorIcon? = null

        // Written by personIcon() after its first successful build; every later call returns this
        // same object.
        @JvmField
        var personIconCache: VectorIcon? = null

        @JvmField
        var otherIconCache: VectorIcon? = null

        // Once speedIcon() stores an icon here, later calls return that instance without touching
        // the path builder again.
        @JvmField
        var speedIconCache: VectorIcon? = null

        // The music-note icon cache DownloadItemKt.fileIcon reads and fills.
        @JvmField
        var cachedMusicNoteIcon: VectorIcon? = null

        // The player controls' rotate icon cache (PlayerControlsContent builds it on first use).
        @JvmField
        var screenRotationIcon: VectorIcon? = null

        // Runs a CollectBlock that links source to target through CommonStatics.runScoped,
        // continuing through resume. When that call reports COROUTINE_SUSPENDED the marker is
        // handed back so the caller suspends too; any other result is discarded and Unit returned,
        // so callers never see the block's own return value.
        @JvmStatic
        fun runCollector(source: Flow<Any?>, target: FlowCollector<Any?>, resume: Continuation<Any?>): Any? {
            val result = CommonStatics.runScoped(CollectBlock(source, target, null), resume)
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // Fills an outline with one packed colour, picking the draw call by the outline's concrete
        // type: Rectangle draws a rect at the rect's left and top with its width and height,
        // Rounded draws either its path or a round rect, Generic draws its path. Every branch
        // passes FillStyle.INSTANCE, alpha 1.0 and no colour filter.
        @JvmStatic
        fun drawOutline(target: DrawTarget, outline: ShapeOutline, color: Long) {
            val fill = FillStyle.INSTANCE
            if (outline is RectOutline) {
                val rect = outline.rect
                val top = rect.top
                target.drawRect(color, LayoutHelpers.offsetOf(rect.left, top), StateHelpers.sizeOf(rect.width(), rect.height()), 1.0f, fill, null, 3)
            } else {
                val path: PathShape?
                if (outline is RoundedOutline) {
                    path = outline.path
                    // A Rounded outline without a path is drawn as a round rect that uses only the
                    // x value of its radius for both corner axes; a radius with x 8 gives
                    // cornerRadius(8, 8). When the path is present, control falls through to the
                    // drawPath call at the end.
                    if (path == null) {
                        val roundRect = outline.roundRect
                        val radius = CornerRadii.xOf(roundRect.radius)
                        val top = roundRect.top
                        target.drawRoundRect(color, LayoutHelpers.offsetOf(roundRect.left, top), StateHelpers.sizeOf(roundRect.width(), roundRect.height()), EffectHelpers.cornerRadius(radius, radius), fill, 1.0f, null, 3)
                        return
                    }
                } else {
                    // Any Outline that is not Rectangle, Rounded or Generic ends here with
                    // UnmatchedBranchException instead of silently drawing nothing.
                    if (outline !is PathOutline) {
                        throw UnmatchedBranchException(0)
                    }
                    path = outline.path
                }
                // Shared by the Generic case and by a Rounded outline that carries a path.
                target.drawPath(path, color, 1.0f, fill, null, 3)
            }
        }

        /** StrokeJoin's equality on its packed ints (StrokeTextStyle). */
        @JvmStatic
        fun areIntsEqual(first: Int, second: Int): Boolean = first == second

        // Plain int equality on two packed values; true only for identical ints, like
        // areIntsEqual.
        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        // Equality on packed overflow codes; overflowName uses it to test for 1, 2 and 3 in turn.
        @JvmStatic
        fun isSameOverflow(first: Int, second: Int): Boolean {
            return first == second
        }

        // Maps a Java TLS protocol name to okhttp's TlsVersion. The outer hash tests and the when
        // on hashCode only narrow the candidates; each branch still compares the exact string, so
        // a different string that shares one of these hash codes falls through to the exception.
        // Matching is case-sensitive, so "tlsv1.2" is rejected.
        @JvmStatic
        fun tlsVersionForJavaName(javaName: String): TlsProtocol {
            val hashCode = javaName.hashCode()
            if (hashCode != 79201641) {
                if (hashCode != 79923350) {
                    when (hashCode) {
                        -503070503 -> if (javaName == "TLSv1.1") {
                            return TlsProtocol.TLS_1_1
                        }
                        -503070502 -> if (javaName == "TLSv1.2") {
                            return TlsProtocol.TLS_1_2
                        }
                        -503070501 -> if (javaName == "TLSv1.3") {
                            return TlsProtocol.TLS_1_3
                        }
                        else -> {}
                    }
                } else if (javaName == "TLSv1") {
                    return TlsProtocol.TLS_1_0
                }
            } else if (javaName == "SSLv3") {
                return TlsProtocol.SSL_3_0
            }
            // Every name outside the five accepted ones reaches this throw, and the message
            // carries the rejected name unchanged.
            throw IllegalArgumentException("Unexpected TLS version: " + javaName)
        }

        // Parses a media type such as text/plain; charset=utf-8 into a MimeType holding the
        // original string and a flat array of alternating parameter names and values. The
        // type/subtype pattern must match at the start; parameters are then consumed one match at
        // a time from where the previous match ended, until the end of the string.
        @JvmStatic
        fun parseMimeType(s: String): MimeType {
            val typeSubtype = MimeType.TYPE_SUBTYPE.matcher(s)
            // lookingAt anchors the match at index 0 but does not require the whole string to
            // match, so trailing parameters stay for the loop below; input without a leading
            // type/subtype is rejected here.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"" + s + "\"")
            }
            val type = typeSubtype.group(1)
            val locale = Locale.US
            type.lowercase(locale)
            val subtype = typeSubtype.group(2)
            subtype.lowercase(locale)
            val parameters = ArrayList<String?>()
            val parameter = MimeType.PARAMETER.matcher(s)
            // end marks the first unconsumed character. The loop stops only when end reaches
            // s.length, so every character after the type/subtype must belong to some parameter
            // match or the parse fails.
            var end = typeSubtype.end()
            while (end < s.length) {
                // region limits the parameter matcher to the unparsed tail, so lookingAt tests for
                // a match that starts exactly at end rather than anywhere later in the string.
                parameter.region(end, s.length)
                if (parameter.lookingAt()) {
                    val name = parameter.group(1)
                    // A match whose name group is empty still moves end past the matched text but
                    // records no parameter.
                    if (name == null) {
                        end = parameter.end()
                        continue
                    }
                    // The value comes from group 2 when present, otherwise from group 3. Only a
                    // group-2 value wrapped in single quotes and longer than two characters is
                    // unwrapped: 'utf-8' becomes utf-8, while a value made of just two quotes is
                    // kept as is.
                    var value: String? = parameter.group(2)
                    if (value == null) {
                        value = parameter.group(3)
                    } else if (StringChecks.startsWith(value, "'", false) && StringChecks.endsWith(value, "'", false) && value.length > 2) {
                        value = value.substring(1, value.length - 1)
                    }
                    // Name and value are added as neighbours, so the name of parameter i sits at
                    // index 2i and its value at 2i+1; a missing value is stored as null.
                    parameters.add(name)
                    parameters.add(value)
                    end = parameter.end()
                    continue
                }
                // Reached when the tail starting at end is not a parameter match; the message
                // quotes that unparsed tail first and then the full input.
                val builder = StringBuilder("Parameter is not formatted correctly: \"")
                val rest = s.substring(end)
                val message = InlineHelpers.appendAndClose(builder.append(rest).append("\" for: \""), s, '"')
                throw IllegalArgumentException(message)
            }
            return MimeType(s, parameters.toTypedArray())
        }

        // Starting from view, ViewTreeSteps.PARENT produces each next element of a sequence and
        // ViewTreeSteps.OWNER maps each element, dropping nulls; the first surviving result is
        // returned, or null when the sequence ends without one.
        @JvmStatic
        fun findViewTreeOwner(view: View): ViewTreeOwner? {
            return SequenceHelpers.firstOrNull(SequenceHelpers.mapNotNull(SequenceHelpers.generate(view, ViewTreeSteps.PARENT), ViewTreeSteps.OWNER)) as ViewTreeOwner?
        }

        // Builds the icon once and caches it in layersIconCache.
        @JvmStatic
        fun layersIcon(): VectorIcon {
            // A cached icon skips the whole path build, so every caller after the first gets the
            // same ImageVector object.
            val cached = layersIconCache
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Filled.Layers", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidBrush(UiColor.BLACK)
            // The shape is two closed subpaths, each opened by moveTo and ended by close();
            // addPath then receives all their nodes as one path with a solid black fill.
            val path = IconPathBuilder(1)
            path.moveTo(11.99f, 18.54f)
            path.lineToRelative(-7.37f, -5.73f)
            path.lineTo(3.0f, 14.07f)
            path.lineToRelative(9.0f, 7.0f)
            path.lineToRelative(9.0f, -7.0f)
            path.lineToRelative(-1.63f, -1.27f)
            path.lineToRelative(-7.38f, 5.74f)
            path.close()
            path.moveTo(12.0f, 16.0f)
            path.lineToRelative(7.36f, -5.73f)
            path.lineTo(21.0f, 9.0f)
            path.lineToRelative(-9.0f, -7.0f)
            path.lineToRelative(-9.0f, 7.0f)
            path.lineToRelative(1.63f, 1.27f)
            path.lineTo(12.0f, 16.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            // The cache is written only after build() returns, so an exception while building
            // leaves it null and the next call tries again.
            val icon = builder.build()
            layersIconCache = icon
            return icon
        }

        // Returns the value of the class's @Navigator.Name annotation, memoised in
        // NavigatorNames.cache keyed by class. The first lookup for a class reads the annotation
        // by reflection; a missing annotation and an empty value both throw
        // IllegalArgumentException naming the class's simple name, and nothing is cached then, so
        // a retry repeats the reflection.
        @JvmStatic
        fun navigatorNameOf(navigatorClass: Class<*>): String {
            val cache = NavigatorNames.cache
            var name = cache.get(navigatorClass) as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java) as NavigatorName?
                if (annotation != null) {
                    name = annotation.value
                } else {
                    name = null
                }
                // Null and empty names are treated the same way: both stop the lookup before the
                // cache is written.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                cache.put(navigatorClass, name)
            }
            return name!!
        }

        // Builds the icon once and caches it in personIconCache.
        @JvmStatic
        fun personIcon(): VectorIcon {
            // Same build-once pattern as layersIcon; only the path data and the icon name differ.
            val cached = personIconCache
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Filled.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidBrush(UiColor.BLACK)
            // The four relative curves after this start move by (4, -4), (-4, -4), (-4, 4) and (4,
            // 4), which sum to zero, so the first subpath ends back on its starting point before
            // close().
            val path = MiscHelpers.pathFrom(12.0f, 12.0f)
            path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
            path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
            path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
            path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
            path.close()
            // Second subpath from (12, 14): a curve by (-8, 4) reaches (4, 18), then 2 down, 16
            // across and 2 up reach (20, 18), and a curve by (-8, -4) returns to (12, 14), giving
            // a shape 16 units wide with a flat edge at y 20.
            path.moveTo(12.0f, 14.0f)
            path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(16.0f)
            path.verticalLineToRelative(-2.0f)
            path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            personIconCache = icon
            return icon
        }

        // Builds the icon once and caches it in speedIconCache.
        @JvmStatic
        fun speedIcon(): VectorIcon {
            // Same cache check as layersIcon; a stored icon returns at once.
            val cached = speedIconCache
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Filled.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidBrush(UiColor.BLACK)
            val path = IconPathBuilder(1)
            path.moveTo(20.38f, 8.57f)
            path.lineToRelative(-1.23f, 1.85f)
            path.arcToRelative(8.0f, 8.0f, -0.22f, 7.58f, true)
            path.lineTo(5.07f, 18.0f)
            // nodes is captured so the two ArcToNode entries can be added to it directly with
            // explicit large-arc and sweep flags; this same list is the one addPath receives at
            // the end.
            val nodes = path.nodes
            // ArcToNode(8, 8, 0, false, true, 15.58, 6.85): radii 8 by 8, no rotation, not the
            // larger arc, positive sweep, ending at the absolute point (15.58, 6.85).
            nodes.add(ArcToNode(8.0f, 8.0f, 0.0f, false, true, 15.58f, 6.85f))
            path.lineToRelative(1.85f, -1.23f)
            // The second absolute arc has radius 10, ends at (3.35, 19.0) and has its sweep flag
            // cleared, so it bends the opposite way from the first.
            nodes.add(ArcToNode(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
            path.arcToRelative(2.0f, 2.0f, 1.72f, 1.0f, false)
            path.horizontalLineToRelative(13.85f)
            path.arcToRelative(2.0f, 2.0f, 1.74f, -1.0f, false)
            path.arcToRelative(10.0f, 10.0f, -0.27f, -10.44f, false)
            path.close()
            path.moveTo(10.59f, 15.41f)
            path.arcToRelative(2.0f, 2.0f, 2.83f, 0.0f, false)
            path.lineToRelative(5.66f, -8.49f)
            path.lineToRelative(-8.49f, 5.66f)
            path.arcToRelative(2.0f, 2.0f, 0.0f, 2.83f, false)
            path.close()
            // Hands over the captured nodes list, which holds the directly added arcs as well.
            VectorIconBuilder.addPath(builder, nodes, fill)
            val icon = builder.build()
            speedIconCache = icon
            return icon
        }

        // Shifts right, then keeps the low five bits, so the result is always in 0..31. For value
        // 180 and shift 2: 180 shr 2 = 45, and 45 and 0x1f = 13. A negative value keeps its sign
        // bit after shr, but the mask still removes it.
        @JvmStatic
        fun bitsAt(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        // Catches only IllegalArgumentException, the exception parseMimeType throws for malformed
        // input, and turns it into null; any other exception still propagates.
        @JvmStatic
        fun parseMimeTypeOrNull(s: String): MimeType? {
            var mimeType: MimeType? = null
            try {
                mimeType = parseMimeType(s)
            } catch (e: IllegalArgumentException) {
            }
            return mimeType
        }

        // Copies the four inset values into an IntRect in left, top, right, bottom order with no
        // conversion; insets of left 0, top 24, right 0, bottom 48 give IntRect(0, 24, 0, 48).
        @JvmStatic
        fun toIntEdges(edges: EdgeValues): IntEdges {
            val left = edges.left
            val bottom = edges.bottom
            val top = edges.top
            val right = edges.right
            return IntEdges(left, top, right, bottom)
        }

        // Each code is tested in turn: 1 gives "Clip", 2 "Ellipsis", 3 "Visible", and any other
        // value, such as 0 or 4, gives "Invalid".
        @JvmStatic
        fun overflowName(value: Int): String {
            return if (isSameOverflow(value, 1)) "Clip" else if (isSameOverflow(value, 2)) "Ellipsis" else if (isSameOverflow(value, 3)) "Visible" else "Invalid"
        }

        // Emits a clickable row holding a badge box, clipped to ShapeFactory.CIRCLE and filled
        // with tintColor at 10% alpha, that contains the icon tinted with tintColor, followed by
        // the title in the typography's title style and the theme text colour, with children
        // spaced by 16 and centred vertically.
        @JvmStatic
        fun DownloadItemRow(icon: VectorIcon, tintColor: Long, title: String, onClick: () -> Unit, composer: UiComposer, changed: Int) {
            // The restart group lets this row recompose on its own; endRestartGroup at the bottom
            // closes it and receives the lambda used for the next recomposition.
            composer.startRestartGroup(280213384)
            var dirty: Int
            // Each parameter owns a slot in changed: 6 for icon, 0x30 for tintColor, 0x180 for
            // title, 0xc00 for onClick. An empty slot means the caller did not know, so the
            // composer is asked and 4, 32, 256 or 2048 is recorded for a change, 2, 16, 128 or
            // 1024 for no change.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(icon)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedLong(tintColor)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(title)) 256 else 128)
            }
            val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(onClick)) 2048 else 1024) else dirty
            // 0x493 keeps bit 0 and the low bit of each slot; it equals 1170 only when all four
            // slots say unchanged (2|16|128|1024) and bit 0 is clear. A changed icon gives
            // 4|16|128|1024 = 1172, which masks to 1168, so the row is emitted again. Even at 1170
            // the body is skipped only while the composer is skipping.
            if ((flags and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val root = EmptyModifier.INSTANCE
                val rowModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.g(7, null, onClick,
                        androidx.compose.foundation.layout.c.c(root, 1.0f), false), 24f, 14f)
                val rowAlign = Alignments.CENTER_VERTICALLY
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(16f), rowAlign, composer, 54)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                // The compound key hash, the current locals and the materialized modifier are all
                // read before the node is started, so they reflect this row's own position in the
                // composition.
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.FACTORY
                // On the first composition createNode builds the layout node; later passes reuse
                // the existing one through useNode. Every startReusableNode here needs a matching
                // end(true): the first closes the badge box and the second the row.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_POLICY
                // Policy, locals, key hash and modifier are written in this order for every node
                // in the method, matching the order in which they were read above.
                NodeUpdater.set(rowPolicy, composer, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                NodeUpdater.set(rowLocals, composer, setLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                // The key hash is written only on insertion or when the remembered value differs
                // from the current hash, avoiding the setter on recompositions where nothing
                // moved.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    MiscHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                NodeUpdater.set(rowMaterialized, composer, setModifier)
                val badgeModifier = androidx.compose.foundation.b.b(DrawHelpers.clip(androidx.compose.foundation.layout.c.k(root, 38f), ShapeFactory.CIRCLE),
                        UiColor.copyWithAlpha(tintColor, 0.1f), ShapeConstants.RECTANGLE)
                val boxPolicy = BoxLayouts.boxPolicy(Alignments.CENTER, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, badgeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(boxPolicy, composer, setPolicy)
                NodeUpdater.set(boxLocals, composer, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    MiscHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                NodeUpdater.set(boxMaterialized, composer, setModifier)
                // (flags and 0xe) passes icon's slot through as the first argument's; (flags shl
                // 6) and 0x1c00 moves tintColor's 0x30 slot to the fourth slot (32 shl 6 = 2048);
                // 0x1b0 fills the second and third slots for the null description and the fixed
                // modifier.
                IconComposable.icon(icon, null, androidx.compose.foundation.layout.c.k(root, 18f), tintColor, composer,
                        (flags and 0xe) or 0x1b0 or ((flags shl 6) and 0x1c00), 0)
                // Closes the badge box node; the icon is its only child.
                composer.end(true)
                val titleStyle = (composer.consume(TypographyLocal.LOCAL) as TypeScale).titleStyle
                // (flags shr 6) and 0xe moves title's 0x180 slot down into the first slot, so a
                // changed title recorded as 256 becomes 4 for the text call.
                TextComposables.text(title, null, ThemeColors.textColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        (flags shr 6) and 0xe, 0, 65530)
                // Closes the row node, after its two children.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The stored lambda recomposes the row with the same arguments and the original
                // changed value, not the computed mask.
                scope.block = IconRowRecompose(icon, tintColor, title, onClick, changed, 1)
            }
        }

        // Provides two composition locals to content: the content colour set to color, and the
        // text style currently in scope merged with textStyle, so values set in textStyle override
        // inherited ones and unset ones are inherited. The body is skipped only when (dirty and
        // 0x93) equals 146, that is 2|16|128 with bit 0 clear.
        @JvmStatic
        fun TextWithLabel(color: Long, textStyle: TextAppearance, content: (Any?, Any?) -> Any?, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-716124955)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedLong(color)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val values = arrayOfNulls<ProvidedValue<*>>(2)
                val textStyleLocal = TextComposables.LOCAL_TEXT_STYLE
                // The merge reads the surrounding text style at this point, so nested calls stack
                // their styles onto whatever an outer call provided.
                val merged = (composer.consume(textStyleLocal) as TextAppearance).merge(textStyle)
                values[0] = ContentColorLocal.LOCAL.provides(UiColor(color))
                values[1] = textStyleLocal.provides(merged)
                // ((dirty shr 3) and 0x70) moves content's 0x180 slot into the second slot that
                // provideAll checks; a changed content recorded as 256 arrives as 32.
                LocalProviders.provideAll(values, content, composer, ((dirty shr 3) and 0x70) or 8)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderRecompose(color, textStyle, content, changed, 0)
            }
        }

        // Remembers a MutableState holding the current HostState, starting at null, and a
        // HostStateSetter bound to it, then passes both to StateHostContent. Because the state's
        // value is read here, a write through the setter recomposes this function, which hands the
        // new value down.
        @JvmStatic
        fun StateHost(modifier: UiModifier, content: (UiComposer, Int) -> Unit, composer: UiComposer, changed: Int) {
            var currentModifier = modifier
            composer.startRestartGroup(-1075498320)
            // changed or 6 fills the modifier slot so only content is compared; the skip test then
            // needs (dirty and 0x13) equal to 18, the filled slot's 2 bit plus content's unchanged
            // value 16, with bit 0 clear.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The incoming modifier is replaced with EmptyModifier.INSTANCE before use, and
                // that is also the value the restart lambda at the end captures.
                currentModifier = EmptyModifier.INSTANCE
                var remembered = composer.rememberedValue()
                val empty = Remembered.EMPTY
                if (remembered === empty) {
                    remembered = StateHelpers.mutableStateOf(null, ComposeDefaults.STRUCTURAL)
                    composer.updateRememberedValue(remembered)
                }
                val hostState = remembered as MutableState<Any?>
                val value = hostState.value as HostState?
                var setter = composer.rememberedValue()
                if (setter === empty) {
                    setter = HostStateSetter(hostState, 4)
                    composer.updateRememberedValue(setter)
                }
                // (dirty and 0xe) keeps the modifier slot, 0x180 fills the onStateChange slot
                // since the setter is remembered, and content's 0x30 slot moves up six bits to the
                // fourth slot; the state slot stays empty, so StateHostContent asks the composer
                // about it.
                StateHostContent(currentModifier, value, setter as ((Any?) -> Any?), content, composer, (dirty and 0xe) or 0x180 or ((dirty shl 6) and 0x1c00))
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = HostRecompose(currentModifier, content, changed, 1)
            }
        }

        // Keeps one remembered HostController per call site, refreshes its density, layout
        // direction, font resolver and change callback on every run, pushes state into it and
        // provides it to content. Its registry comes from SaveableHelpers.rememberSaveable with
        // SaveableRegistry.SAVER, and a disposable effect keyed on the controller runs
        // HostDisposer when the effect leaves.
        @JvmStatic
        fun StateHostContent(modifier: UiModifier, state: HostState?, onStateChange: (Any?) -> Any?, content: (UiComposer, Int) -> Unit, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(2078139907)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onStateChange)) 256 else 128)
            }
            // The fourth slot is folded into the skip test: when 0xc00 is empty, content is
            // compared now, and the combined mask must again equal 1170 for a skip.
            if (((if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(content)) 2048 else 1024) else dirty) and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val registry = SaveableHelpers.rememberSaveable(arrayOf<Any>(), SaveableRegistry.SAVER, SaveableInits.HOST_REGISTRY, composer, 3072, 4) as SaveableRegistry
                var remembered = composer.rememberedValue()
                val empty = Remembered.EMPTY
                if (remembered === empty) {
                    // The controller is created once per call site with the saveable registry;
                    // later passes only update its fields.
                    remembered = HostController(registry)
                    composer.updateRememberedValue(remembered)
                }
                val controller = remembered as HostController
                // These writes happen on every run that is not skipped, so the controller sees the
                // latest density, layout direction and font resolver even though the object itself
                // is created only once.
                controller.density = composer.consume(PlatformLocals.DENSITY) as DensityScale
                controller.layoutInfo = composer.consume(PlatformLocals.LAYOUT) as LayoutInfo
                controller.textMeasurer = composer.consume(PlatformLocals.TEXT_MEASURER) as TextMeasurer
                // A new ControllerCallback wrapping onStateChange is installed each run, so a
                // changed callback from the caller takes effect without recreating the controller.
                controller.onChange = ControllerCallback(controller, 10, onStateChange)
                controller.setState(state)
                // ComposableLambdas.remember keeps a lambda object under key -123806316 around
                // HostContentLambda, which captures the registry, modifier, controller and
                // content.
                LocalProviders.provideOne(controller, ComposableLambdas.remember(-123806316, HostContentLambda(registry, modifier, controller, content, 0), composer), composer, 48)
                val controllerChanged = composer.changedInstance(controller)
                var disposer = composer.rememberedValue()
                // changedInstance is called before rememberedValue on every pass to keep the slot
                // order fixed; a different controller instance replaces the disposer, so the
                // effect's cleanup always targets the current controller.
                if (controllerChanged || disposer === empty) {
                    disposer = HostDisposer(controller, 0)
                    composer.updateRememberedValue(disposer)
                }
                EffectHelpers.disposableEffect(controller, disposer as ((Any?) -> Any?), composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = HostContentRecompose(modifier, state, onStateChange, content, changed)
            }
        }

        // Resolves a SettingsViewModel when none is passed, collects its ui, update-status and
        // preference flows, and reacts to the update status with a dialog or a launched effect.
        // When the ui state is visible it remembers dialog flags, the path text, a concurrency
        // limit and power state, shows whichever dialogs are on, and draws a gradient header box
        // under a lazy column whose item content is rebuilt only when its inputs change.
        @JvmStatic
        fun CacheSettingsScreen(
            onBackClick: () -> Unit,
            onClearCache: () -> Unit,
            onClearHistory: () -> Unit,
            settingsViewModel: SettingsViewModel?,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-848418742)
            var dirty: Int
            // Slots: 6 for onBackClick, 0x30 for onClearCache, 0x180 for onClearHistory, 0xc00 for
            // the view model; each empty callback slot is filled by asking the composer.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onBackClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClearCache)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClearHistory)) 256 else 128)
            }
            // The view-model slot is never compared: an empty slot gets 0x400, the no-change value
            // for the fourth slot.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            // Carries whichever view model the restart lambda should receive: the argument after a
            // skip, the resolved one after a full run.
            var currentViewModel: SettingsViewModel?
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentViewModel = settingsViewModel
            } else {
                composer.startDefaults()
                val empty = Remembered.EMPTY
                val viewModel: SettingsViewModel
                val flags: Int
                // Bit 0 of changed with valid defaults means the arguments from an earlier pass
                // can be reused: the defaults group is skipped and settingsViewModel is cast, so
                // the caller must pass a non-null view model whenever bit 0 is set. Otherwise the
                // view model comes from the nearest ViewModelStoreOwner.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    viewModel = settingsViewModel as SettingsViewModel
                    // flags clears the 0x1c00 view-model slot, so only the three callback slots
                    // are tested by the keys below.
                    flags = dirty and 0x1c00.inv()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = StoreOwnerLocal.current(composer)
                    // With no owner in the composition no view model can be built, and the screen
                    // throws IllegalStateException.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val factory = Converters.factoryFor(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners with default creation extras pass them to the factory; any other
                    // owner gets EmptyExtras.INSTANCE.
                    val extras: ExtrasBundle = if (owner is HasDefaultExtras) owner.defaultExtras() else EmptyExtras.INSTANCE
                    val created = LayoutHelpers.obtainViewModel(SettingsViewModel::class.java, owner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    viewModel = created as SettingsViewModel
                    flags = dirty and 0x1c00.inv()
                }
                composer.endDefaults()
                // uiState, updateState and prefsState are State objects; reading their values
                // below subscribes this restart group, so each new emission recomposes the screen.
                val uiState = LocalProviders.collectState(viewModel.uiState, composer)
                val updateState = LocalProviders.collectState(viewModel.updateStatus, composer)
                val prefsState = LocalProviders.collectState(viewModel.preferences, composer)
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val primary = ThemeColors.primaryColor(composer)
                composer.startReplaceGroup(772244783)
                // The gradient brush is rebuilt only when the primary colour changes; it runs from
                // primary at 50% alpha to transparent.
                val primaryChanged = composer.changedLong(primary)
                var brush = composer.rememberedValue()
                if (primaryChanged || brush === empty) {
                    val colors = arrayOfNulls<UiColor>(2)
                    val faded = UiColor.copyWithAlpha(primary, 0.5f)
                    colors[0] = UiColor(faded)
                    val transparent = UiColor.TRANSPARENT
                    colors[1] = UiColor(transparent)
                    brush = ComposeDefaults.verticalGradient(CollectionHelpers.listOf(*colors))
                    composer.updateRememberedValue(brush)
                }
                val headerBrush = brush as GradientBrush
                composer.end(false)
                composer.startReplaceGroup(772249236)
                val contextChanged = composer.changed(context)
                var info = composer.rememberedValue()
                // App info is remembered per Context; when ComposableLambdas.currentAppInfo is
                // null, AppInfo(1, "1.0.0") is used instead.
                if (contextChanged || info === empty) {
                    val current = ComposableLambdas.currentAppInfo
                    info = if (current == null) AppInfo(1, "1.0.0") else current
                    composer.updateRememberedValue(info)
                }
                val appInfo = info as AppInfo
                // Both version states are seeded once from appInfo and are not reseeded if appInfo
                // changes later; SettingsLoadEffect receives both states.
                var versionCode = InlineHelpers.nextRemembered(772251954, composer, false)
                if (versionCode === empty) {
                    versionCode = IntStates.create(appInfo.versionCode)
                    composer.updateRememberedValue(versionCode)
                }
                val versionCodeState = versionCode as IntValue
                var versionName = InlineHelpers.nextRemembered(772254607, composer, false)
                val structural = ComposeDefaults.STRUCTURAL
                if (versionName === empty) {
                    versionName = StateHelpers.mutableStateOf(appInfo.versionName, structural)
                    composer.updateRememberedValue(versionName)
                }
                val versionNameState = versionName as MutableState<Any?>
                composer.end(false)
                val unit = Unit
                composer.startReplaceGroup(772257347)
                // The load effect object is rebuilt when the context or view-model instance
                // changes, but it is launched with Unit as its key, so its restart never depends
                // on a value from this screen.
                val loadChanged = composer.changedInstance(context) or composer.changedInstance(viewModel)
                var load = composer.rememberedValue()
                if (loadChanged || load === empty) {
                    load = SettingsLoadEffect(viewModel, context, versionCodeState, versionNameState, null)
                    composer.updateRememberedValue(load)
                }
                val loadEffect = load as ((Any?, Any?) -> Any?)
                composer.end(false)
                EffectHelpers.launchedEffect(unit, composer, loadEffect)
                // Each UpdateStatus branch opens its own replace group with a distinct key, so
                // remembered actions and effects of one branch never reuse the slots of another
                // when the status changes; the final else opens and closes an empty group for the
                // same reason.
                val status = updateState.value as UpdateStatus?
                if (status is UpdateAvailable) {
                    composer.startReplaceGroup(-1829389227)
                    val update: UpdateInfo = status.info
                    val versionText = versionNameState.value as String
                    composer.startReplaceGroup(772276190)
                    val dismissChanged = composer.changedInstance(viewModel)
                    var dismiss = composer.rememberedValue()
                    if (dismissChanged || dismiss === empty) {
                        // SettingsAction(viewModel, 0) and SettingsAction(viewModel, 1) act on the
                        // same view model and differ only in their second argument; both are
                        // rebuilt when the view-model instance changes.
                        dismiss = SettingsAction(viewModel, 0)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(772278078)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var confirm = composer.rememberedValue()
                    if (confirmChanged || confirm === empty) {
                        confirm = SettingsAction(viewModel, 1)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    composer.end(false)
                    UiHelpers.updateDialog(update, versionText, onDismiss, onConfirm, composer, 0)
                    composer.end(false)
                } else if (status is UpdatePending) {
                    // Pending and finished states each launch one effect keyed on Unit, built from
                    // the context and view model.
                    composer.startReplaceGroup(-1829082482)
                    composer.startReplaceGroup(772282407)
                    val pendingChanged = composer.changedInstance(context) or composer.changedInstance(viewModel)
                    var pending = composer.rememberedValue()
                    if (pendingChanged || pending === empty) {
                        pending = UpdatePendingEffect(context, viewModel, null)
                        composer.updateRememberedValue(pending)
                    }
                    val pendingEffect = pending as ((Any?, Any?) -> Any?)
                    composer.end(false)
                    EffectHelpers.launchedEffect(unit, composer, pendingEffect)
                    composer.end(false)
                } else if (status is UpdateFinished) {
                    composer.startReplaceGroup(-1828864056)
                    composer.startReplaceGroup(772289453)
                    val finishedChanged = composer.changedInstance(context) or composer.changedInstance(viewModel)
                    var finished = composer.rememberedValue()
                    if (finishedChanged || finished === empty) {
                        finished = UpdateFinishedEffect(context, viewModel, null)
                        composer.updateRememberedValue(finished)
                    }
                    val finishedEffect = finished as ((Any?, Any?) -> Any?)
                    composer.end(false)
                    EffectHelpers.launchedEffect(unit, composer, finishedEffect)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1828666462)
                    composer.end(false)
                }
                // When the ui state is not visible the screen stops here: the restart scope is
                // closed and given its lambda, and the method returns without emitting layout, so
                // nothing below runs until a recomposition sees visible set.
                if (!(uiState.value as SettingsUiState).visible) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = SettingsRecompose(onBackClick, onClearCache, onClearHistory, viewModel, changed, 1)
                    }
                    return
                }
                // Dialog flags, the path text, the concurrency limit, the PowerManager, the power
                // state and a resume counter are remembered in this group without keys; each lives
                // as long as the screen stays composed at this position.
                composer.startReplaceGroup(772297056)
                var pathDialog = composer.rememberedValue()
                if (pathDialog === empty) {
                    pathDialog = StateHelpers.mutableStateOf(java.lang.Boolean.FALSE, structural)
                    composer.updateRememberedValue(pathDialog)
                }
                val showPathDialog = pathDialog as MutableState<Any?>
                var pathText = InlineHelpers.nextRemembered(772298909, composer, false)
                if (pathText === empty) {
                    pathText = StateHelpers.mutableStateOf("", structural)
                    composer.updateRememberedValue(pathText)
                }
                val pathInput = pathText as MutableState<Any?>
                var concurrencyDialog = InlineHelpers.nextRemembered(772300960, composer, false)
                if (concurrencyDialog === empty) {
                    concurrencyDialog = StateHelpers.mutableStateOf(java.lang.Boolean.FALSE, structural)
                    composer.updateRememberedValue(concurrencyDialog)
                }
                val showConcurrencyDialog = concurrencyDialog as MutableState<Any?>
                var limit = InlineHelpers.nextRemembered(772303039, composer, false)
                if (limit === empty) {
                    // The concurrency limit starts at 3 and is passed to the concurrency dialog's
                    // content.
                    limit = IntStates.create(3)
                    composer.updateRememberedValue(limit)
                }
                val concurrencyLimit = limit as IntValue
                var clearDialog = InlineHelpers.nextRemembered(772305184, composer, false)
                if (clearDialog === empty) {
                    clearDialog = StateHelpers.mutableStateOf(java.lang.Boolean.FALSE, structural)
                    composer.updateRememberedValue(clearDialog)
                }
                val showClearCacheDialog = clearDialog as MutableState<Any?>
                var power = InlineHelpers.nextRemembered(772307114, composer, false)
                if (power === empty) {
                    // The PowerManager is fetched once and cached; later Context changes that
                    // rebuild other lambdas do not refresh it.
                    power = context.getSystemService("power") as PowerManager
                    composer.updateRememberedValue(power)
                }
                val powerManager = power as PowerManager
                var powerValue = InlineHelpers.nextRemembered(772312514, composer, false)
                if (powerValue === empty) {
                    powerValue = StateHelpers.mutableStateOf(CommonStatics.INITIAL_POWER_STATE, structural)
                    composer.updateRememberedValue(powerValue)
                }
                val powerState = powerValue as MutableState<Any?>
                var resumes = InlineHelpers.nextRemembered(772315679, composer, false)
                if (resumes === empty) {
                    resumes = IntStates.create(0)
                    composer.updateRememberedValue(resumes)
                }
                val resumeCount = resumes as IntValue
                composer.end(false)
                // The lifecycle effect is keyed on the LifecycleOwner, so a new owner disposes the
                // old registration and builds a new LifecycleEffect; resumeCount is handed to it.
                val lifecycleHost = composer.consume(LifecycleLocal.LOCAL) as LifecycleHost
                composer.startReplaceGroup(772319924)
                val hostChanged = composer.changedInstance(lifecycleHost)
                var observer = composer.rememberedValue()
                if (hostChanged || observer === empty) {
                    observer = LifecycleEffect(lifecycleHost, 6, resumeCount)
                    composer.updateRememberedValue(observer)
                }
                val observerEffect = observer as ((Any?) -> Any?)
                composer.end(false)
                EffectHelpers.disposableEffect(lifecycleHost, observerEffect, composer)
                // The power check is keyed on resumeCount's current value, so each change of that
                // counter relaunches PowerStateEffect with powerManager, context and powerState; a
                // count going from 0 to 1 restarts it once.
                val resumeKey = resumeCount.intValue
                composer.startReplaceGroup(772331191)
                val powerChanged = composer.changedInstance(powerManager) or composer.changedInstance(context)
                var check = composer.rememberedValue()
                if (powerChanged || check === empty) {
                    check = PowerStateEffect(powerManager, context, powerState, null)
                    composer.updateRememberedValue(check)
                }
                val checkEffect = check as ((Any?, Any?) -> Any?)
                composer.end(false)
                EffectHelpers.launchedEffect(resumeKey, composer, checkEffect)
                composer.startReplaceGroup(772345636)
                // The path dialog's save action is keyed on the view model and captures pathInput
                // and showPathDialog; its dismiss action is remembered once because it captures
                // only showPathDialog, a remembered state that keeps its identity.
                if (showPathDialog.value as Boolean) {
                    val pathIcon = DrawHelpers.downloadPathIcon()
                    val iconColor = Converters.colorOf(4294538006L)
                    val accent = ThemeColors.accentColor(composer)
                    composer.startReplaceGroup(772352049)
                    val saveChanged = composer.changedInstance(viewModel)
                    var save = composer.rememberedValue()
                    if (saveChanged || save === empty) {
                        save = PathSaveAction(viewModel, pathInput, showPathDialog, 17)
                        composer.updateRememberedValue(save)
                    }
                    val onSave = save as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(772358456, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(showPathDialog, 20)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u8bbe\u7f6e\u4e0b\u8f7d\u8def\u5f84", "", pathIcon, iconColor, "\u786e\u5b9a", null, accent, onSave, onDismiss,
                            ComposableLambdas.remember(-176309520, PathInputContent(pathInput, 4), composer), composer, 905997366, 32)
                }
                composer.end(false)
                // Set here so the restart lambda at the end receives the resolved view model
                // rather than the possibly null argument.
                currentViewModel = viewModel
                composer.startReplaceGroup(772431424)
                if (showConcurrencyDialog.value as Boolean) {
                    // Reuses layersIcon(), built once and then taken from its cache. Confirm and
                    // dismiss are both FlagAction objects on showConcurrencyDialog, told apart by
                    // 21 and 19, and the body lambda gets the view model, the limit state and the
                    // dialog flag.
                    val limitIcon = layersIcon()
                    val iconColor = Converters.colorOf(4282090230L)
                    val accent = ThemeColors.accentColor(composer)
                    composer.startReplaceGroup(772438558)
                    var confirm = composer.rememberedValue()
                    if (confirm === empty) {
                        confirm = FlagAction(showConcurrencyDialog, 21)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(772440414, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(showConcurrencyDialog, 19)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u540c\u65f6\u4e0b\u8f7d\u4efb\u52a1\u6570", "", limitIcon, iconColor, "", null, accent, onConfirm, onDismiss,
                            ComposableLambdas.remember(-2079769615, ConcurrencyContent(viewModel, concurrencyLimit, showConcurrencyDialog), composer), composer, 918580278, 32)
                }
                composer.end(false)
                composer.startReplaceGroup(772493788)
                if (showClearCacheDialog.value as Boolean) {
                    // The message joins two fixed strings around uiState's cacheLabel, so the
                    // confirmation shows the label current at this recomposition.
                    val message = MiscHelpers.concat("\u786e\u5b9a\u8981\u6e05\u9664 ", (uiState.value as SettingsUiState).cacheLabel,
                            " \u7684\u7f13\u5b58\u6570\u636e\u5417\uff1f\n\u6b64\u64cd\u4f5c\u4e0d\u4f1a\u5f71\u54cd\u5df2\u4e0b\u8f7d\u7684\u6587\u4ef6\u3002")
                    val clearIcon = ScreenHelpers.clearCacheIcon()
                    val iconColor = Converters.colorOf(4294538006L)
                    val danger = ThemeColors.DANGER
                    composer.startReplaceGroup(772504098)
                    val clearChanged = composer.changedInstance(viewModel)
                    var clear = composer.rememberedValue()
                    if (clearChanged || clear === empty) {
                        // BoundAction(viewModel, 10, showClearCacheDialog) is rebuilt when the
                        // view model changes; the dismiss action is remembered once.
                        clear = BoundAction(viewModel, 10, showClearCacheDialog)
                        composer.updateRememberedValue(clear)
                    }
                    val onClear = clear as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(772508063, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(showClearCacheDialog, 22)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u6e05\u9664\u7f13\u5b58", message, clearIcon, iconColor, "\u6e05\u9664", null, danger, onClear, onDismiss, null, composer, 102263814,
                            544)
                }
                composer.end(false)
                // A background-coloured box hosts two children in order: an empty box painted with
                // the remembered gradient brush, emitted first so it sits underneath, then the
                // lazy column.
                val root = EmptyModifier.INSTANCE
                val fill: FillElement = androidx.compose.foundation.layout.c.c
                val boxModifier = androidx.compose.foundation.b.b(fill, ThemeColors.backgroundColor(composer), ShapeConstants.RECTANGLE)
                val boxPolicy = BoxLayouts.boxPolicy(Alignments.TOP_START, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.FACTORY
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(boxPolicy, composer, NodeSetters.SET_POLICY)
                NodeUpdater.set(boxLocals, composer, NodeSetters.SET_LOCALS)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    MiscHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                NodeUpdater.set(boxMaterialized, composer, NodeSetters.SET_MODIFIER)
                BoxLayouts.emptyBox(androidx.compose.foundation.b.a(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(root,
                        1.0f), 250f), headerBrush), composer, 0)
                val listModifier = LayoutHelpers.insetsPadding(fill)
                val contentPadding = androidx.compose.foundation.layout.a.c(100f)
                val spacing = Arrangements.spacedBy(20f)
                composer.startReplaceGroup(-2141275041)
                val backChanged: Boolean
                // backChanged is true only when onBackClick's slot holds 4, the value recorded for
                // a changed callback.
                if ((flags and 0xe) == 4) {
                    backChanged = true
                } else {
                    backChanged = false
                }
                // The list lambda captures the three callbacks, the view model, context and the
                // remembered states; it is rebuilt when any callback slot says changed, or when
                // the composer reports a new view model, context, or different uiState,
                // updateState or prefsState objects. Remembered dialog states need no check since
                // their identity never changes.
                val contentChanged = ((flags and 0x70) == 32) or
                        (backChanged or composer.changed(uiState) or ((flags and 0x380) == 256) or composer.changedInstance(viewModel) or composer.changedInstance(context) or composer.changed(updateState) or composer.changed(prefsState))
                var listContent = composer.rememberedValue()
                if (contentChanged || listContent === empty) {
                    listContent = SettingsListContent(onBackClick, onClearHistory, viewModel, uiState, context, pathInput, showPathDialog, concurrencyLimit, showConcurrencyDialog, powerState, onClearCache, updateState, versionNameState, prefsState, versionCodeState, showClearCacheDialog)
                    composer.updateRememberedValue(listContent)
                }
                val items = listContent as ((Any?) -> Any?)
                composer.end(false)
                UiHelpers.lazyColumn(listModifier, null, contentPadding, false, spacing, null, null, false, items, composer, 24960, 234)
                // Closes the background box node.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Hands back currentViewModel: the resolved view model after a full run, the
                // original argument after a skip.
                scope.block = SettingsRecompose(onBackClick, onClearCache, onClearHistory, currentViewModel, changed, 0)
            }
        }

        // Resolves a DownloadsViewModel when needed and collects the task list, busy flag and
        // queued count. Remembered states drive a detail sheet and four confirmation dialogs. The
        // body is a scrolling column with a header, an optional progress bar, a waiting banner,
        // and either an empty hint or two task sections, non-completed first, then completed; a
        // non-null detailTask adds a modal bottom sheet for that task.
        @JvmStatic
        fun DownloadsScreen(onTaskClick: (Any?) -> Any?, onOpenFile: ((Any?) -> Any?)?, downloadsViewModel: DownloadsViewModel?, composer: UiComposer, changed: Int) {
            // Stays 0 unless the task list has entries to count.
            var queuedCount = 0
            composer.startRestartGroup(2050213526)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onTaskClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOpenFile)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // The view-model slot is never compared: 0x80 is its no-change value. The skip
                // test needs (dirty and 0x93) equal to 146, that is 2|16|128 with bit 0 clear.
                dirty = dirty or 0x80
            }
            var currentViewModel: DownloadsViewModel?
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentViewModel = downloadsViewModel
            } else {
                composer.startDefaults()
                val flags: Int
                val viewModel: DownloadsViewModel
                // Same default handling as the settings screen: reuse the passed view model when
                // bit 0 is set and defaults are valid, otherwise obtain one from the nearest
                // ViewModelStoreOwner.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    viewModel = downloadsViewModel as DownloadsViewModel
                    // Clearing 0x380 removes the view-model slot from flags, so only onTaskClick's
                    // 0xe slot and onOpenFile's 0x70 slot feed the remember keys below.
                    flags = dirty and 0x380.inv()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = StoreOwnerLocal.current(composer)
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val factory = Converters.factoryFor(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras: ExtrasBundle = if (owner is HasDefaultExtras) owner.defaultExtras() else EmptyExtras.INSTANCE
                    val created = LayoutHelpers.obtainViewModel(DownloadsViewModel::class.java, owner, factory, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    viewModel = created as DownloadsViewModel
                    flags = dirty and 0x380.inv()
                }
                composer.endDefaults()
                // Reading these three states in the body subscribes this restart group, so
                // task-list, busy and queued-count emissions all recompose the screen.
                val taskState = StateHelpers.collectAsState(viewModel.tasks, composer)
                val busyState = StateHelpers.collectAsState(viewModel.busy, composer)
                val queuedState = StateHelpers.collectAsState(viewModel.queuedCount, composer)
                composer.startReplaceGroup(-1341701871)
                // Five states remembered in order: the task shown in the detail sheet, the task
                // awaiting delete confirmation, and three booleans for the bulk dialogs. Each
                // rememberedValue call reads the next slot, so their order must stay fixed.
                var detailValue = composer.rememberedValue()
                val empty = Remembered.EMPTY
                val structural = ComposeDefaults.STRUCTURAL
                if (detailValue === empty) {
                    detailValue = StateHelpers.mutableStateOf(null, structural)
                    composer.updateRememberedValue(detailValue)
                }
                val detailTask = detailValue as MutableState<Any?>
                var deleteValue = InlineHelpers.nextRemembered(-1341699215, composer, false)
                if (deleteValue === empty) {
                    deleteValue = StateHelpers.mutableStateOf(null, structural)
                    composer.updateRememberedValue(deleteValue)
                }
                val pendingDelete = deleteValue as MutableState<Any?>
                var clearActiveValue = InlineHelpers.nextRemembered(-1341696576, composer, false)
                if (clearActiveValue === empty) {
                    clearActiveValue = StateHelpers.mutableStateOf(java.lang.Boolean.FALSE, structural)
                    composer.updateRememberedValue(clearActiveValue)
                }
                val showClearActive = clearActiveValue as MutableState<Any?>
                var deleteCompletedValue = InlineHelpers.nextRemembered(-1341694240, composer, false)
                if (deleteCompletedValue === empty) {
                    deleteCompletedValue = StateHelpers.mutableStateOf(java.lang.Boolean.FALSE, structural)
                    composer.updateRememberedValue(deleteCompletedValue)
                }
                val showDeleteCompleted = deleteCompletedValue as MutableState<Any?>
                var deleteAllValue = InlineHelpers.nextRemembered(-1341692096, composer, false)
                if (deleteAllValue === empty) {
                    deleteAllValue = StateHelpers.mutableStateOf(java.lang.Boolean.FALSE, structural)
                    composer.updateRememberedValue(deleteAllValue)
                }
                val showDeleteAll = deleteAllValue as MutableState<Any?>
                composer.end(false)
                val allTasks = taskState.value as List<*>?
                val queued = DownloadStatus.Queued
                // Counts tasks whose state equals Queued; an empty list leaves the count at 0.
                // After each increment the counter is checked for wrapping past Int.MAX_VALUE, and
                // CollectionHelpers.countOverflow() is called if it turns negative.
                if (allTasks == null || !allTasks.isEmpty()) {
                    val iterator = allTasks!!.iterator()
                    queuedCount = 0
                    while (iterator.hasNext()) {
                        if ((iterator.next() as DownloadTask).state == queued && ++queuedCount < 0) {
                            CollectionHelpers.countOverflow()
                            throw NullPointerException()
                        }
                    }
                }
                // Takes the larger of the view model's queued count and the local count: a flow
                // value of 2 with 3 queued tasks in the list gives 3, while 0 with none queued
                // gives 0 and hides the banner.
                val waitingCount = Math.max((queuedState.value as Number).toInt(), queuedCount)
                composer.startReplaceGroup(-1341686099)
                // A non-null pendingDelete shows the delete confirmation, whose message embeds
                // that task's title. DeleteAction(pendingDelete, viewModel) is rebuilt when the
                // view model changes; the dismiss action is remembered once.
                if (pendingDelete.value as DownloadTask? != null) {
                    val pending = pendingDelete.value as DownloadTask?
                    val message = "\u786e\u5b9a\u8981\u5220\u9664\u300c" + (if (pending != null) pending.title else null) +
                            "\u300d\u5417\uff1f\n\u8be5\u64cd\u4f5c\u5c06\u540c\u65f6\u5220\u9664\u5df2\u4e0b\u8f7d\u7684\u6587\u4ef6\uff0c\u4e14\u65e0\u6cd5\u6062\u590d\u3002"
                    composer.startReplaceGroup(-1341679103)
                    val deleteChanged = composer.changedInstance(viewModel)
                    var confirm = composer.rememberedValue()
                    if (deleteChanged || confirm === empty) {
                        confirm = DeleteAction(pendingDelete, viewModel)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(-1341674180, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(pendingDelete, 28)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u786e\u8ba4\u5220\u9664", message, null, 0L, "\u5220\u9664", null, 0L, onConfirm, onDismiss, null, composer, 100687878,
                            620)
                }
                composer.end(false)
                composer.startReplaceGroup(-1341672177)
                // The three bulk dialogs share one pattern: a boolean state shows the dialog,
                // DeleteAction built from the view model, that state and a mode of 1, 2 or 3
                // confirms, and a FlagAction on the same state dismisses.
                if (showClearActive.value as Boolean) {
                    composer.startReplaceGroup(-1341666205)
                    val clearChanged = composer.changedInstance(viewModel)
                    var confirm = composer.rememberedValue()
                    if (clearChanged || confirm === empty) {
                        confirm = DeleteAction(viewModel, showClearActive, 1)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(-1341662211, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(showClearActive, 24)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u6e05\u9664\u4e0b\u8f7d\u4e2d\u4efb\u52a1",
                            "\u786e\u5b9a\u8981\u6e05\u9664\u6240\u6709\u672a\u5b8c\u6210\u7684\u4e0b\u8f7d\u4efb\u52a1\u5417\uff1f\n\u5df2\u5b8c\u6210\u7684\u4efb\u52a1\u4e0d\u53d7\u5f71\u54cd\u3002",
                            null, 0L, "\u786e\u5b9a\u6e05\u9664", null, 0L, onConfirm, onDismiss, null, composer, 100687926, 620)
                }
                composer.end(false)
                composer.startReplaceGroup(-1341660152)
                if (showDeleteCompleted.value as Boolean) {
                    composer.startReplaceGroup(-1341654001)
                    val deleteChanged = composer.changedInstance(viewModel)
                    var confirm = composer.rememberedValue()
                    if (deleteChanged || confirm === empty) {
                        confirm = DeleteAction(viewModel, showDeleteCompleted, 2)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(-1341649628, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(showDeleteCompleted, 25)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u5220\u9664\u5df2\u5b8c\u6210\u4efb\u52a1",
                            "\u786e\u5b9a\u8981\u5220\u9664\u6240\u6709\u5df2\u5b8c\u6210\u7684\u4efb\u52a1\u5417\uff1f\n\u4e0b\u8f7d\u7684\u6587\u4ef6\u5c06\u88ab\u4e00\u5e76\u5220\u9664\u3002",
                            null, 0L, "\u786e\u5b9a\u5220\u9664", null, 0L, onConfirm, onDismiss, null, composer, 100687926, 620)
                }
                composer.end(false)
                composer.startReplaceGroup(-1341647371)
                if (showDeleteAll.value as Boolean) {
                    composer.startReplaceGroup(-1341641307)
                    val deleteChanged = composer.changedInstance(viewModel)
                    var confirm = composer.rememberedValue()
                    if (deleteChanged || confirm === empty) {
                        confirm = DeleteAction(viewModel, showDeleteAll, 3)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    var dismiss = InlineHelpers.nextRemembered(-1341637250, composer, false)
                    if (dismiss === empty) {
                        dismiss = FlagAction(showDeleteAll, 26)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.end(false)
                    ConfirmDialogs.show("\u5220\u9664\u5168\u90e8\u4efb\u52a1",
                            "\u786e\u5b9a\u8981\u5220\u9664\u6240\u6709\u4efb\u52a1\u5417\uff1f\n\u5305\u62ec\u4e0b\u8f7d\u4e2d\u548c\u5df2\u5b8c\u6210\u7684\uff0c\u6587\u4ef6\u5c06\u88ab\u4e00\u5e76\u5220\u9664\u3002",
                            null, 0L, "\u786e\u5b9a\u5220\u9664", null, 0L, onConfirm, onDismiss, null, composer, 100687926, 620)
                }
                composer.end(false)
                val root = EmptyModifier.INSTANCE
                val fill: FillElement = androidx.compose.foundation.layout.c.c
                val background = ThemeColors.backgroundColor(composer)
                val rectangle = ShapeConstants.RECTANGLE
                val boxModifier = androidx.compose.foundation.b.b(fill, background, rectangle)
                val boxPolicy = BoxLayouts.boxPolicy(Alignments.TOP_START, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.FACTORY
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.SET_POLICY
                NodeUpdater.set(boxPolicy, composer, setPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                NodeUpdater.set(boxLocals, composer, setLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    MiscHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                NodeUpdater.set(boxMaterialized, composer, setModifier)
                // The header gradient runs from the primary colour at 40% alpha to transparent;
                // unlike the settings screen, this brush is built again on every run rather than
                // remembered.
                val headerModifier = androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(root, 1.0f), 200f)
                val colors = arrayOfNulls<UiColor>(2)
                val faded = UiColor.copyWithAlpha(ThemeColors.primaryColor(composer), 0.4f)
                colors[0] = UiColor(faded)
                val transparent = UiColor.TRANSPARENT
                colors[1] = UiColor(transparent)
                BoxLayouts.emptyBox(androidx.compose.foundation.b.a(headerModifier, ComposeDefaults.verticalGradient(CollectionHelpers.listOf(*colors))), composer, 0)
                // The scroll state comes from ScreenHelpers.rememberScroll, so the scroll position
                // survives recompositions at this call site.
                val columnModifier = androidx.compose.foundation.layout.a.n(ScreenHelpers.verticalScroll(LayoutHelpers.insetsPadding(fill), ScreenHelpers.rememberScroll(composer)), 0.0f, 0.0f, 0.0f, 100f, 7)
                val top = Arrangements.TOP
                val start = Alignments.START
                val columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(columnPolicy, composer, setPolicy)
                NodeUpdater.set(columnLocals, composer, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    MiscHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                NodeUpdater.set(columnMaterialized, composer, setModifier)
                val typography = TypographyLocal.LOCAL
                val headlineStyle = (composer.consume(typography) as TypeScale).headlineStyle
                val textColor = ThemeColors.textColor(composer)
                val edge = 20f
                TextComposables.text("\u4e0b\u8f7d", androidx.compose.foundation.layout.a.k(root, edge, edge), textColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, headlineStyle, composer, 54, 0, 65528)
                composer.startReplaceGroup(-1490121217)
                // The progress bar exists only while busyState is true; its replace group keeps
                // the slot layout stable as it appears and disappears.
                if (busyState.value as Boolean) {
                    ProgressBars.linear(androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.a.l(root, edge, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, 12f, 7), null, null, composer, 6, 6)
                }
                composer.end(false)
                composer.startReplaceGroup(-1490112672)
                // Shown only when waitingCount > 0; with 3 the caption starts with "3" followed by
                // fixed text, in the accent colour beside the queue icon, on an accent background
                // at 8% alpha clipped to 14-radius corners.
                if (waitingCount > 0) {
                    val bannerBase = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c.c(root, 1.0f), edge,
                            0.0f, 2)
                    val bannerBottom = 12f
                    val bannerVertical = bannerBottom
                    val bannerModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.b(DrawHelpers.clip(androidx.compose.foundation.layout.a.n(bannerBase,
                            0.0f, 0.0f, 0.0f, bannerBottom, 7), ShapeFactory.rounded(14f)), UiColor.copyWithAlpha(ThemeColors.accentColor(composer), 0.08f), rectangle), 16f, bannerVertical)
                    val rowAlign = Alignments.CENTER_VERTICALLY
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(10f), rowAlign, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, bannerModifier)
                    val rowFactory = NodeSetters.factory()
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    // setRowNodes writes the policy and locals and returns the setter that
                    // updateKeyHash receives next; the other nodes make the same writes through
                    // NodeUpdater.set.
                    val rowKeySetter = InlineHelpers.setRowNodes(composer, rowPolicy, composer, rowLocals)
                    if (composer.isInserting() || composer.rememberedValue() != rowKeyHash) {
                        MiscHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, rowKeySetter)
                    }
                    NodeUpdater.set(rowMaterialized, composer, NodeSetters.modifierSetter())
                    val queueIcon = ComposableLambdas.queueIcon()
                    val accent = ThemeColors.accentColor(composer)
                    IconComposable.icon(queueIcon, null, androidx.compose.foundation.layout.c.k(root, 18f), accent, composer, 432, 0)
                    val queueText = waitingCount.toString() +
                            " \u4e2a\u4efb\u52a1\u6392\u961f\u4e2d\uff0c\u5b8c\u6210\u5f53\u524d\u4efb\u52a1\u540e\u5c06\u81ea\u52a8\u5f00\u59cb"
                    val captionStyle = (composer.consume(typography) as TypeScale).captionStyle
                    TextComposables.text(queueText, null, ThemeColors.accentColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0,
                            65530)
                    // Closes the banner row before its replace group ends.
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // An empty task list shows the icon and two hint lines; any task at all switches
                // to the two sections. Each case has its own replace-group key, so their slots
                // never mix.
                val noTasks = (taskState.value as List<*>).isEmpty()
                val completedStatus = DownloadStatus.Completed
                if (noTasks) {
                    composer.startReplaceGroup(1052224583)
                    val emptyModifier = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c.d(root), 0.0f, 60f, 1)
                    val emptyPolicy = BoxLayouts.boxPolicy(Alignments.CENTER, false)
                    val emptyKeyHash = ComposerKeys.hashOf(composer)
                    val emptyLocals = composer.compositionLocalMap()
                    val emptyMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    val emptyFactory = NodeSetters.factory()
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(emptyFactory)
                    } else {
                        composer.useNode()
                    }
                    val emptyKeySetter = InlineHelpers.setBoxNodes(composer, emptyPolicy, composer, emptyLocals)
                    if (composer.isInserting() || composer.rememberedValue() != emptyKeyHash) {
                        MiscHelpers.updateKeyHash(emptyKeyHash, composer, emptyKeyHash, emptyKeySetter)
                    }
                    NodeUpdater.set(emptyMaterialized, composer, NodeSetters.modifierSetter())
                    val hintPolicy = ColumnPolicies.columnPolicy(top, Alignments.CENTER_HORIZONTALLY, composer, 48)
                    val hintKeyHash = ComposerKeys.hashOf(composer)
                    val hintLocals = composer.compositionLocalMap()
                    val hintMaterialized = ModifierMaterializer.materialize(composer, root)
                    val hintFactory = NodeSetters.factory()
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(hintFactory)
                    } else {
                        composer.useNode()
                    }
                    val hintKeySetter = InlineHelpers.setColumnNodes(composer, hintPolicy, composer, hintLocals)
                    if (composer.isInserting() || composer.rememberedValue() != hintKeyHash) {
                        MiscHelpers.updateKeyHash(hintKeyHash, composer, hintKeyHash, hintKeySetter)
                    }
                    NodeUpdater.set(hintMaterialized, composer, NodeSetters.modifierSetter())
                    val emptyIcon = EffectHelpers.emptyListIcon()
                    val muted = ThemeColors.mutedColor(composer)
                    IconComposable.icon(emptyIcon, null, androidx.compose.foundation.layout.c.k(root, 48f), muted, composer, 432, 0)
                    UiHelpers.spacer(composer, androidx.compose.foundation.layout.c.e(root, 12f))
                    val titleStyle = (composer.consume(typography) as TypeScale).titleStyle
                    TextComposables.text("\u6682\u65e0\u4e0b\u8f7d\u4efb\u52a1", null, ThemeColors.mutedColor(composer), 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530)
                    val hintStyle = (composer.consume(typography) as TypeScale).hintStyle()
                    TextComposables.text("\u5728\u9996\u9875\u7c98\u8d34\u78c1\u529b\u94fe\u63a5\u5f00\u59cb\u4e0b\u8f7d", null, ThemeColors.mutedColor(composer),
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530)
                    composer.endNode()
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1053089266)
                    val listModifier = androidx.compose.foundation.layout.a.l(root, edge, 0.0f, 2)
                    val listPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                    val listKeyHash = ComposerKeys.hashOf(composer)
                    val listLocals = composer.compositionLocalMap()
                    val listMaterialized = ModifierMaterializer.materialize(composer, listModifier)
                    val listFactory = NodeSetters.factory()
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(listFactory)
                    } else {
                        composer.useNode()
                    }
                    val listKeySetter = InlineHelpers.setColumnNodes(composer, listPolicy, composer, listLocals)
                    if (composer.isInserting() || composer.rememberedValue() != listKeyHash) {
                        MiscHelpers.updateKeyHash(listKeyHash, composer, listKeyHash, listKeySetter)
                    }
                    NodeUpdater.set(listMaterialized, composer, NodeSetters.modifierSetter())
                    val currentTasks = taskState.value as List<*>
                    // Holds every task whose status() is not Completed, queued ones included, in
                    // list order.
                    val activeTasks = ArrayList<DownloadTask>()
                    for (item in currentTasks) {
                        val task = item as DownloadTask
                        if (task.status() != completedStatus) {
                            activeTasks.add(task)
                        }
                    }
                    composer.startReplaceGroup(-342320062)
                    if (!activeTasks.isEmpty()) {
                        // The header carries activeTasks.size between two fixed strings, so 2
                        // active tasks put 2 inside the brackets.
                        val header = InlineHelpers.wrapCount(activeTasks.size, "\u6b63\u5728\u4e0b\u8f7d (", ")")
                        val sectionStyle = (composer.consume(TypographyLocal.LOCAL) as TypeScale).sectionStyle()
                        val headerColor = ThemeColors.textColor(composer)
                        val gap = 10f
                        TextComposables.text(header, androidx.compose.foundation.layout.a.n(root, 4f, 0.0f, 0.0f, gap, 6), headerColor, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle, composer, 48, 0, 65528)
                        for (task in activeTasks) {
                            val title = task.title
                            val status = task.status()
                            // Each row's remembered actions sit in fixed-key replace groups inside
                            // the loop, so they are matched by position; when tasks reorder, the
                            // composer.changed(task) checks rebuild the actions for the task now
                            // at that position.
                            composer.startReplaceGroup(-1553801390)
                            // Rebuilt when onTaskClick's slot holds 4 (changed) or when this task
                            // differs from the one remembered at this position.
                            val clickChanged = ((flags and 0xe) == 4) or composer.changed(task)
                            var click = composer.rememberedValue()
                            if (clickChanged || click === empty) {
                                click = TaskAction(onTaskClick, task, 1)
                                composer.updateRememberedValue(click)
                            }
                            val onClick = click as () -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-1553798952)
                            val detailChanged = composer.changed(task)
                            var detail = composer.rememberedValue()
                            if (detailChanged || detail === empty) {
                                detail = TaskDetailAction(task, detailTask, 0)
                                composer.updateRememberedValue(detail)
                            }
                            val onDetail = detail as () -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-342286291)
                            // An open action exists only when onOpenFile is supplied and the task
                            // has at most one file; a task with 2 files, or any task when
                            // onOpenFile is null, gets null.
                            val onOpen: (() -> Unit)?
                            if (onOpenFile != null && task.fileCount <= 1) {
                                composer.startReplaceGroup(-1553791119)
                                val openChanged = ((flags and 0x70) == 32) or composer.changed(task)
                                var open = composer.rememberedValue()
                                if (openChanged || open === empty) {
                                    open = TaskAction(onOpenFile, task, 2)
                                    composer.updateRememberedValue(open)
                                }
                                onOpen = open as () -> Unit
                                composer.endReplaceGroup()
                            } else {
                                onOpen = null
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-342281584)
                            // Queued tasks get no toggle; every other active task gets
                            // BoundAction(task, 11, viewModel), rebuilt when the task or view
                            // model changes.
                            val onToggle: (() -> Unit)?
                            if (task.status() == queued) {
                                onToggle = null
                            } else {
                                composer.startReplaceGroup(-1553786371)
                                val toggleChanged = composer.changed(task) or composer.changedInstance(viewModel)
                                var toggle = composer.rememberedValue()
                                if (toggleChanged || toggle === empty) {
                                    toggle = BoundAction(task, 11, viewModel)
                                    composer.updateRememberedValue(toggle)
                                }
                                onToggle = toggle as () -> Unit
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                            // Every active row receives the same busy flag, read once per row from
                            // busyState.
                            val busy = busyState.value as Boolean
                            TaskRows.taskRow(title, task.detail, task.sizeText, task.speedText, task.progress, status, onClick, onDetail, onOpen, onToggle, task.fileCount, busy, task.note, null, composer,
                                    0, 0, 8192)
                            UiHelpers.spacer(composer, androidx.compose.foundation.layout.c.e(root, gap))
                        }
                    }
                    composer.endReplaceGroup()
                    UiHelpers.spacer(composer, androidx.compose.foundation.layout.c.e(root, 12f))
                    val latestTasks = taskState.value as List<*>
                    // Reads taskState again and keeps only Completed tasks. Their rows get an
                    // empty speed text, progress fixed at 1.0, no toggle, busy false and no note.
                    val finishedTasks = ArrayList<DownloadTask>()
                    for (item in latestTasks) {
                        val task = item as DownloadTask
                        if (task.status() == completedStatus) {
                            finishedTasks.add(task)
                        }
                    }
                    composer.startReplaceGroup(-342246493)
                    if (!finishedTasks.isEmpty()) {
                        val header = InlineHelpers.wrapCount(finishedTasks.size, "\u5df2\u5b8c\u6210 (", ")")
                        val sectionStyle = (composer.consume(TypographyLocal.LOCAL) as TypeScale).sectionStyle()
                        val headerColor = ThemeColors.textColor(composer)
                        val gap = 10f
                        TextComposables.text(header, androidx.compose.foundation.layout.a.n(root, 4f, 0.0f, 0.0f, gap, 6), headerColor, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle, composer, 48, 0, 65528)
                        for (task in finishedTasks) {
                            val title = task.title
                            val status = task.status()
                            composer.startReplaceGroup(-1553727886)
                            val clickChanged = ((flags and 0xe) == 4) or composer.changed(task)
                            var click = composer.rememberedValue()
                            if (clickChanged || click === empty) {
                                click = TaskAction(onTaskClick, task, 3)
                                composer.updateRememberedValue(click)
                            }
                            val onClick = click as () -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-1553725448)
                            val detailChanged = composer.changed(task)
                            var detail = composer.rememberedValue()
                            if (detailChanged || detail === empty) {
                                detail = TaskDetailAction(task, detailTask, 1)
                                composer.updateRememberedValue(detail)
                            }
                            val onDetail = detail as () -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-342212787)
                            val onOpen: (() -> Unit)?
                            if (onOpenFile != null && task.fileCount <= 1) {
                                composer.startReplaceGroup(-1553717615)
                                val openChanged = ((flags and 0x70) == 32) or composer.changed(task)
                                var open = composer.rememberedValue()
                                if (openChanged || open === empty) {
                                    open = TaskAction(onOpenFile, task, 4)
                                    composer.updateRememberedValue(open)
                                }
                                onOpen = open as () -> Unit
                                composer.endReplaceGroup()
                            } else {
                                onOpen = null
                            }
                            composer.endReplaceGroup()
                            TaskRows.taskRow(title, task.detail, task.sizeText, "", 1.0f, status, onClick, onDetail, onOpen, null, task.fileCount, false, null, null, composer, 27648, 0,
                                    14848)
                            UiHelpers.spacer(composer, androidx.compose.foundation.layout.c.e(root, gap))
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // Closes the scrolling column.
                composer.endNode()
                // The detail sheet is driven by detailTask: when it is null nothing more is
                // emitted; when it is set, an input effect, a remembered coroutine scope and a
                // modal bottom sheet are added.
                val detail = detailTask.value as DownloadTask?
                composer.startReplaceGroup(-256641511)
                if (detail == null) {
                    currentViewModel = viewModel
                } else {
                    val input = composer.consume(InputLocal.LOCAL) as InputController
                    val unit = Unit
                    composer.startReplaceGroup(-1489923588)
                    val inputChanged = composer.changed(input)
                    var disposer = composer.rememberedValue()
                    if (inputChanged || disposer === empty) {
                        // InputDisposer is rebuilt when the InputController instance changes,
                        // while the effect itself is keyed on Unit.
                        disposer = InputDisposer(input, 6)
                        composer.updateRememberedValue(disposer)
                    }
                    val inputEffect = disposer as ((Any?) -> Any?)
                    composer.endReplaceGroup()
                    EffectHelpers.disposableEffect(unit, inputEffect, composer)
                    val context = composer.consume(AndroidCompositionLocals_androidKt.c()) as Context
                    var holder = composer.rememberedValue()
                    // The scope is created once and wrapped in ScopeHolder, so every recomposition
                    // hands the sheet the same scope.
                    if (holder === empty) {
                        val uiScope = EffectHelpers.createScope(composer)
                        val scopeHolder = ScopeHolder(uiScope)
                        composer.updateRememberedValue(scopeHolder)
                        holder = scopeHolder
                    }
                    val sheetScope = (holder as ScopeHolder).scope
                    val completed: Boolean
                    if (detail.status == completedStatus) {
                        completed = true
                    } else {
                        completed = false
                    }
                    // singleFile needs both a completed status and at most one file: a completed
                    // task with 3 files gives false, and so does an unfinished single-file task.
                    val singleFile = completed && detail.fileCount <= 1
                    val sheetState = BottomSheets.rememberState(true, null, composer, 6, 2)
                    val sheetColor = ThemeColors.sheetColor(composer)
                    val corner = 28f
                    val sheetShape = ShapeFactory.roundedTop(corner, corner)
                    val stability = UiColor.STABILITY
                    // The scrim is CommonStatics.scrimColor() at 40% alpha; the sheet has
                    // 28-radius top corners and the theme's sheet colour.
                    val scrim = UiColor.copyWithAlpha(CommonStatics.scrimColor(), 0.4f)
                    composer.startReplaceGroup(-1489909674)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        // The sheet's dismiss action is a FlagAction bound to detailTask,
                        // remembered once.
                        dismiss = FlagAction(detailTask, 27)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.endReplaceGroup()
                    currentViewModel = viewModel
                    // The sheet content gets the task, both flags, the scope, the view model and
                    // the remaining states, including pendingDelete, showDeleteCompleted and
                    // showClearActive, so actions inside the sheet can open the dialogs composed
                    // above.
                    BottomSheets.modalSheet(onDismiss, null, sheetState, 0.0f, sheetShape, sheetColor, 0L, 0.0f, scrim, null, null, null,
                            ComposableLambdas.remember(250902060,
                            TaskSheetContent(detail, completed, singleFile, onOpenFile, sheetScope, viewModel, context, onTaskClick, detailTask, pendingDelete, showDeleteCompleted, showClearActive), composer), composer,
                            100663302, 384, 3786)
                }
                composer.endReplaceGroup()
                // Closes the outer background box.
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Stores the recompose lambda with currentViewModel, so a later restart reuses the
                // resolved view model.
                scope.updateScope(RecomposeLambda(onTaskClick, onOpenFile, currentViewModel, changed, 9))
            }
        }

        // Copies a link to the clipboard as plain text and reports the outcome with a short toast
        // (duration 0 is Toast.LENGTH_SHORT).
        @JvmStatic
        fun copyLink(context: Context, link: String?) {
            var text = link
            // Blank text counts as missing, the same as null, and only triggers the not-found
            // toast.
            if (text == null || BlankChecks.isBlank(text)) {
                text = null
            }
            if (text == null) {
                Toast.makeText(context, "\u672a\u627e\u5230\u53ef\u590d\u5236\u7684\u94fe\u63a5", 0).show()
            } else {
                // Any Exception from getting the clipboard service or setting the clip is caught
                // and shown in a toast with its message appended.
                try {
                    val systemService = context.getSystemService("clipboard")
                    (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("\u94fe\u63a5", text))
                    Toast.makeText(context, "\u5df2\u590d\u5236", 0).show()
                } catch (e: Exception) {
                    Toast.makeText(context, "\u590d\u5236\u5931\u8d25\uff1a" + e.message, 0).show()
                }
            }
        }

        // Registers BackCallback(onBack, true) with the dialog as lifecycle owner;
        // OnBackPressedDispatcher removes such a callback when that lifecycle is destroyed and
        // keeps it inactive while the owner is not started.
        @JvmStatic
        fun addBackCallback(dispatcher: BackDispatcher, dialog: ComponentDialog, onBack: (Any?) -> Any?) {
            dispatcher.addCallback(dialog, BackCallback(onBack, true))
        }

        // Builds the message for a failed position check. A negative index gives the
        // must-not-be-negative template; otherwise the index is too large, e.g. index 5 with size
        // 3 picks the greater-than-size template filled with desc, 5 and 3.
        @JvmStatic
        fun positionMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return UiHelpers.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                // A negative size is a caller error, not an index error, so it throws
                // IllegalArgumentException instead of returning a message.
                throw IllegalArgumentException(InlineHelpers.prefixed(size, "negative size: "))
            }
            return UiHelpers.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        // The template is formatted only on failure, so the success path does no string work; the
        // two ints fill its placeholders in order.
        @JvmStatic
        fun checkArgumentPair(first: Int, second: Int, template: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(UiHelpers.lenientFormat(template, first, second))
            }
        }

        // Throws an IllegalArgumentException with no message when expression is false.
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        // message becomes text through toString() only on failure; a null message gives the text
        // "null".
        @JvmStatic
        fun checkArgumentWithMessage(expression: Boolean, message: Any?) {
            if (!expression) {
                throw IllegalArgumentException(message.toString())
            }
        }

        // Single-int variant: the value fills the template only when the check fails.
        @JvmStatic
        fun checkArgumentInt(expression: Boolean, template: String, value: Int) {
            if (!expression) {
                throw IllegalArgumentException(UiHelpers.lenientFormat(template, value))
            }
        }

        // Same contract as checkArgumentInt for one long value.
        @JvmStatic
        fun checkArgumentLong(expression: Boolean, template: String, value: Long) {
            if (!expression) {
                throw IllegalArgumentException(UiHelpers.lenientFormat(template, value))
            }
        }

        // Two-long variant; both values fill the template in order on failure.
        @JvmStatic
        fun checkArgumentLongs(expression: Boolean, template: String, first: Long, second: Long) {
            if (!expression) {
                throw IllegalArgumentException(UiHelpers.lenientFormat(template, first, second))
            }
        }

        // The comparable value is formatted into the template only on failure; null is passed
        // through to the formatter.
        @JvmStatic
        fun checkArgumentValue(expression: Boolean, template: String, value: Comparable<*>?) {
            if (!expression) {
                throw IllegalArgumentException(UiHelpers.lenientFormat(template, value))
            }
        }

        // Two-value variant mixing any object and a comparable; both go into the template in order
        // on failure.
        @JvmStatic
        fun checkArgumentValues(expression: Boolean, template: String, first: Any?, second: Comparable<*>?) {
            if (!expression) {
                throw IllegalArgumentException(UiHelpers.lenientFormat(template, first, second))
            }
        }

        // Valid element indexes satisfy 0 <= index < size. Index 3 with size 3 fails with the
        // must-be-less-than-size message; a negative index gets the must-not-be-negative message;
        // a non-negative index with a negative size throws IllegalArgumentException instead.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // Both messages end in IndexOutOfBoundsException; only the negative-size case below
            // leaves with a different exception type.
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = InlineHelpers.prefixed(size, "negative size: ")
                    throw IllegalArgumentException(sizeMessage)
                }
                message = UiHelpers.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = UiHelpers.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        // value!! throws a Kotlin NullPointerException for null; the javaClass read gives the
        // non-null path something to evaluate and its result is dropped.
        @JvmStatic
        fun checkNotNullValue(value: Any?) {
            value!!.javaClass
        }

        // Throws NullPointerException with message.toString() when value is null; message is not
        // formatted otherwise.
        @JvmStatic
        fun checkNotNull(value: Any?, message: Any?) {
            if (value == null) {
                throw NullPointerException(message.toString())
            }
        }

        // Positions may equal size, unlike element indexes: index 3 with size 3 passes, 4 fails
        // with the greater-than-size message.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(positionMessage(index, size, "index"))
            }
        }

        // Requires 0 <= start <= end <= size. The message names the first bound that fails: start
        // outside 0..size is reported first, then end outside 0..size, and only then end < start;
        // start 2, end 1, size 5 gives the end-less-than-start message.
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(if (start >= 0 && start <= size)
                    (if (end >= 0 && end <= size)
                        UiHelpers.lenientFormat("end index (%s) must not be less than start index (%s)", end,
                        start) else positionMessage(end, size, "end index")) else positionMessage(start, size, "start index"))
            }
        }

        // Throws IllegalStateException with no message when expression is false.
        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        // Like checkState, with message.toString() as the exception text.
        @JvmStatic
        fun checkStateWithMessage(expression: Boolean, message: Any?) {
            if (!expression) {
                throw IllegalStateException(message.toString())
            }
        }

        // Encodes s into a ByteBody. With no media type, UTF-8 is used and the content type stays
        // null. A type that declares a charset encodes with that charset; a type without one is
        // reparsed with "; charset=utf-8" appended, so text/plain becomes text/plain;
        // charset=utf-8, and encoding uses UTF-8.
        @JvmStatic
        fun toRequestBody(s: String, mimeType: MimeType?): ByteBody {
            var contentType = mimeType
            var charset: Charset = DefaultCharsets.UTF_8
            if (contentType != null) {
                val declared = contentType.charset(null)
                if (declared == null) {
                    // If the reparse fails, parseMimeTypeOrNull returns null and the body is sent
                    // without a content type.
                    contentType = parseMimeTypeOrNull(contentType.toString() + "; charset=utf-8")
                } else {
                    charset = declared
                }
            }
            val bytes = s.toByteArray(charset)
            val length = bytes.size
            // The range checked is the whole array, offset 0 and count equal to its length;
            // ByteBody then receives the content type, the byte count, the bytes and start offset
            // 0.
            RangeChecks.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
            return ByteBody(contentType, length, bytes, 0)
        }

        /** Guava Preconditions.checkNotNull(reference, errorMessage) as FilteredSet.isEmpty calls it. */
        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: Any?) = checkNotNull(value, message)
    }

    /**
     * Subclasses build a typeface from resolved font entries; null signals that none could be
     * created.
     */
    abstract fun createFromFontInfo(context: Context, fontInfos: Array<FontInfo>): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, list: List<*>): Typeface {
        // The base implementation always throws IllegalStateException; a subclass that supports
        // this call must override it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the font resource into a temporary file and loads a Typeface from that path. A
     * missing temp file, a failed copy and a RuntimeException all return null.
     */
    open fun createFromFileCache(context: Context, resources: Resources, id: Int, str: String): Typeface? {
        val tempFile = FontFiles.getTempFile(context) ?: return null
        try {
            val success = FontFiles.copyToFile(tempFile, resources, id)
            return if (success) Typeface.createFromFile(tempFile.path) else null
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temp file is deleted in finally, after Typeface.createFromFile returns, on
            // success, failed copy and RuntimeException alike.
            tempFile.delete()
        }
    }

    // Picks the font closest to regular weight (400), preferring non-italic.
    open fun findBestFont(fontInfos: Array<FontInfo>): FontInfo? {
        // Starting at Integer.MAX_VALUE means the first font always becomes the initial best
        // match; an empty array returns null.
        var bestMatch: FontInfo? = null
        var bestScore = Integer.MAX_VALUE

        for (currentFont in fontInfos) {
            // Score is twice the distance from weight 400, plus 1 for italic. Weight 400 italic
            // scores 1, weight 500 upright scores 200, weight 300 upright scores 200 too.
            val score = Math.abs(currentFont.weight - 400) * 2 + if (true == currentFont.italic) 1 else 0
            // A font replaces the best match only when it scores strictly lower, so among equal
            // scores the earliest one in the array wins; in the example above, 500 and 300 tie and
            // the one listed first is kept.
            if (bestMatch == null || bestScore > score) {
                bestMatch = currentFont
                bestScore = score
            }
        }

        return bestMatch
    }

    /**
     * Supplies the interval list that getItemContent searches; each interval covers a run of
     * indexes with one content object.
     */
    abstract fun getFontCache(): IntervalList<LazyLayoutIntervalContent.Interval>

    /**
     * Finds the interval containing index and converts index into a position local to it. An
     * interval starting at 10 queried with index 13 calls its key lambda with 3; when the interval
     * has no key lambda, DefaultLazyKey(13) is returned, built from the global index.
     */
    open fun getItemContent(index: Int): Any {
        val interval = getFontCache().intervalAt(index)
        // The key lambda is always called with the local offset, never the global index.
        val start = index - interval.startIndex
        return interval.content.key?.invoke(start) ?: DefaultLazyKey(index)
    }

    /**
     * Subclasses build a typeface from a font family resource entry, returning null when none can
     * be created.
     */
    abstract fun createFromFontFile(context: Context, entry: FontFamilyEntry, resources: Resources): Typeface?
}
