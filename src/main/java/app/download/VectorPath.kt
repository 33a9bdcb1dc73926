package app.download

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * PathBuilder under the names the player controls' icon paths use; R8 swapped three of them:
 * horizontalLineTo is verticalLineToRelative, verticalLineTo horizontalLineToRelative, and the
 * relative curve and line are curveToRelative and lineToRelative (checked against the Material
 * icons' path data).
 */
class VectorPath(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val builder = PathBuilder()

    @JvmField val nodes: List<PathNode> = builder.nodes

    fun moveTo(x: Float, y: Float): VectorPath = apply { builder.moveTo(x, y) }
    fun lineTo(x: Float, y: Float): VectorPath = apply { builder.lineTo(x, y) }
    fun horizontalLineTo(dy: Float): VectorPath = apply { builder.verticalLineToRelative(dy) }
    fun verticalLineTo(dx: Float): VectorPath = apply { builder.horizontalLineToRelative(dx) }
    fun relativeCurveTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): VectorPath =
        apply { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun relativeLineTo(dx: Float, dy: Float): VectorPath = apply { builder.lineToRelative(dx, dy) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): VectorPath =
        apply { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun close(): VectorPath = apply { builder.close() }

    companion object {
        /** A path started at (x, y) (R8's outlined PathBuilder().moveTo). */
        @JvmStatic
        fun startPath(x: Float, y: Float): VectorPath = VectorPath(1).moveTo(x, y)
    }
}
