package app.download

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * The value-class-mangled calls of WrapContentNode's measure and placement (ConstraintMeasurePolicy,
 * PainterDrawLambda) over packed longs: Measurable.measure, the IntSize box, the IntOffset unbox and
 * PlacementScope.place with its default zIndex, and the packed value of a Constraints (internal in Compose,
 * reached through the value class's unbox-impl).
 */
object WrapContentHandles {
    private val unboxConstraints = Constraints::class.java.getMethod("unbox-impl")

    @JvmStatic fun value(constraints: Constraints): Long = unboxConstraints.invoke(constraints) as Long

    @JvmStatic fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

    /** A packed IntSize (width high, height low) as the boxed IntSize a Kotlin (IntSize, ...) -> lambda takes. */
    @JvmStatic fun size(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())

    /** A boxed IntOffset back to its packed value (x high, y low). */
    @JvmStatic fun offset(boxed: Any): Long {
        val offset = boxed as IntOffset
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic fun place(scope: Placeable.PlacementScope, placeable: Placeable, offset: Long) {
        with(scope) { placeable.place(IntOffset((offset shr 32).toInt(), offset.toInt())) }
    }
}
