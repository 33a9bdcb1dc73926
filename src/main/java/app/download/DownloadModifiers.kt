/*
 * Exposes Kotlin extension modifiers as static functions on one object, so Java callers can use
 * them without Kotlin receivers or the Dp and Color types. Each function turns float sizes into dp
 * with .dp and long colors into Color through toULong. It then applies the matching foundation or
 * draw modifier to the given modifier and returns the new chain. DownloadItemParts reaches
 * combinedClickable, shadow and withWeight through here.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The foundation modifiers the downloads files call under their R8 class names
 * (androidx.compose.foundation.layout.a / c, androidx.compose.foundation.b), with Dp values as
 * floats and colors as packed longs. A `mask` bit set means that argument takes its default (0).
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
object DownloadModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float) = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)

    /**
     * Bit 1 zeroes the horizontal padding and bit 2 the vertical. For example, mask 1 with (16f,
     * 8f) gives 0 dp left and right and 8 dp top and bottom.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    /**
     * Bits 1, 2, 4 and 8 zero start, top, end and bottom. For example, mask 5 with (12f, 4f, 12f,
     * 4f) keeps only the 4 dp at top and bottom.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp)

    @JvmStatic
    fun paddingValues(all: Float) = PaddingValues(all.dp)

    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float) = modifier.offset(x.dp, y.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float) = modifier.height(height.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float) = modifier.size(size.dp)

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()

    /**
     * toULong keeps all 64 bits, so a packed value from DownloadItemParts.argb becomes the same
     * Color again.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)

    /**
     * RectangleShape is background's own default shape, so this behaves like the shape-less
     * background call.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long) = modifier.background(Color(color.toULong()), RectangleShape)

    @JvmStatic
    fun background(modifier: Modifier, brush: Brush) = modifier.background(brush)

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)

    @JvmStatic
    fun solidColor(color: Long) = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

    /**
     * Only fontWeight is replaced; every other property of style carries over through copy's
     * defaults.
     */
    @JvmStatic
    fun withWeight(style: androidx.compose.ui.text.TextStyle, weight: androidx.compose.ui.text.font.FontWeight?) = style.copy(fontWeight = weight)

    @JvmStatic
    fun combinedClickable(modifier: Modifier, onLongClick: (() -> Unit)?, onClick: () -> Unit) =
        modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

    /**
     * The one color fills both ambientColor and spotColor. clip keeps its default, which is true
     * when the elevation is above zero.
     */
    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, color: Long) =
        modifier.shadow(elevation.dp, shape, ambientColor = Color(color.toULong()), spotColor = Color(color.toULong()))
}
