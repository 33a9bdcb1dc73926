@file:Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")

package app.download

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// The library names SheetContent (the consent, document, clipboard and file-row sheets and the
// plugin-update banner) calls under R8's obfuscated names, each with only the members it uses.

/** ImageVector.Builder(name, width dp, height dp, viewport width, viewport height); a adds a path, b builds. */
class qz(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) {
    @JvmField val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)
    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic fun a(builder: qz, pathData: List<PathNode>, fill: R70) {
            builder.builder.addPath(pathData, fill = fill.brush)
        }
    }
}

/** SolidColor(color). */
class R70(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}

/** PathBuilder: m moveTo, k lineTo, l lineToRelative, i horizontalLineTo, j horizontalLineToRelative, q verticalLineTo, r verticalLineToRelative, h curveToRelative, f close; a the nodes. */
class Mw(mask: Int) {
    private val path = PathBuilder()
    @JvmField val a: List<PathNode> = path.nodes
    fun m(x: Float, y: Float) { path.moveTo(x, y) }
    fun k(x: Float, y: Float) { path.lineTo(x, y) }
    fun l(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun i(x: Float) { path.horizontalLineTo(x) }
    fun j(dx: Float) { path.horizontalLineToRelative(dx) }
    fun q(y: Float) { path.verticalLineTo(y) }
    fun r(dy: Float) { path.verticalLineToRelative(dy) }
    fun h(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f() { path.close() }
}

/** The default path fill type (NonZero). */
object Qh0 {
    @JvmField val a: Int = 0
}

/** The material icons the sheets take from R8's merged icon getters. */
object pI {
    /** A cached image icon (built by the file rows). */
    @JvmField var y: ImageVector? = null
    /** Any other file: a list icon. */
    @JvmStatic fun M(): ImageVector = Icons.Filled.List
    /** A packed colour of the file rows (the check box outline). */
    @JvmStatic fun q(color: Long): Long = Color(color.toInt()).value.toLong()
}

/** The plugin-update banner's icon. */
object Xj {
    @JvmStatic fun A(): ImageVector = Icons.Filled.Refresh

    /** A new unlocked Mutex (RequestGate's). */
    @JvmStatic fun c(): kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()
}

/** The banner's close icon. */
object og0 {
    @JvmStatic fun w(): ImageVector = Icons.Filled.Close
}

/** LocalTypography. */
object Bg0 {
    @JvmField val a = TypographyLocals.LOCAL_TYPOGRAPHY
}

/** TextStyle.copy(fontWeight / lineHeight) as the sheets call it; a mask bit set keeps the style's own value. */
object Sc0 {
    @JvmStatic fun a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
                     lineHeight: Long, textAlign: Any?, textDirection: Any?, mask: Int): TextStyle = style.copy(
        fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
        lineHeight = if (mask and 0x20000 == 0) Float.fromBits((lineHeight and 0xffffffffL).toInt()).sp else style.lineHeight,
    )
}

/** TextAlign by its value (3 = Center). */
object sb0 {
    @JvmStatic fun a(value: Int): Any = TextAlign.values().first { it.toString() == when (value) {
        1 -> "Left"; 2 -> "Right"; 3 -> "Center"; 4 -> "Justify"; 5 -> "Start"; 6 -> "End"; else -> "Unspecified" } }

    /** The same, typed (the player's episode rows hold it as a TextAlign). */
    @JvmStatic @JvmName("of") fun of(value: Int): TextAlign? = a(value) as TextAlign
}

/** String.endsWith(suffix, ignoreCase). */
object j90 {
    @JvmStatic fun j0(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}

/** Iterable.joinToString(separator). */
object rd {
    @JvmStatic fun j0(list: Iterable<*>, separator: CharSequence, prefix: Any?, postfix: Any?, transform: Any?, mask: Int): String =
        list.joinToString(separator)
}

/** listOf(elements) (Q); U is the empty-collection error of first(). */
object sd {
    @JvmStatic fun Q(elements: Array<*>): List<*> = elements.asList()
    @JvmStatic fun U(): Nothing = throw NoSuchElementException("List is empty.")
}

/** Brush.horizontalGradient(colors); the fields m and b are structuralEqualityPolicy() and referentialEqualityPolicy(). */
object sY {
    @JvmStatic fun m(colors: List<*>): Brush = Brush.horizontalGradient(colors.map { (it as zd).color })
    @JvmField val m: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = androidx.compose.runtime.structuralEqualityPolicy()
    @JvmField val b: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = androidx.compose.runtime.referentialEqualityPolicy()
}

/** Modifier.border(width dp, color, shape). */
object D3 {
    @JvmStatic fun s(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
}

/** Modifier.navigationBarsPadding(). */
object QC {
    @JvmStatic fun G(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}

/** A document link of the consent sheet (qB.i): the document's name as a text button. */
@Composable
fun DocumentLink(text: String, onClick: () -> Unit, modifier: Modifier) {
    TextButton(onClick = onClick, modifier = modifier) { Text(text) }
}

/** The separator between file rows (IC.k). */
@Composable
fun RowSeparator() {
    HorizontalDivider()
}

/** The file rows' select click (kind 2): toggles the file at [index] in the parse screen's list. */
class ClickLambda(@JvmField val viewModel: DownloadViewModel, @JvmField val index: Int, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        // The selected size follows the selection.
        viewModel.toggleFile(index)
    }
}

/**
 * Kind 2: the handler SheetContent kind 3 hands to V9.a with a UiState. Neither is identified in
 * the code; this one writes the value it is given into the state (scope and host unused).
 */
class VisibilityAction(@JvmField val scope: CoroutineScope, @JvmField val state: MutableState<Any?>, @JvmField val host: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
