package app.download

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

/**
 * A Density whose value-class-mangled Dp.toSp and TextUnit.toDp are bridged to Java-legal members over
 * packed TextUnits (DensityConverter, the DensityWithConverter copy, declares them as toSp(Float) and toPx(Long)).
 */
abstract class DensityProvider : Density {
    /** Dp value to a packed TextUnit. */
    abstract fun toSp(value: Float): Long

    /** A packed Sp TextUnit to its Dp value. */
    abstract fun toPx(packed: Long): Float

    override fun Dp.toSp(): TextUnit {
        val packed = toSp(value)
        return TextUnit(PackedTextUnit.rawValue(packed), TextUnitType(PackedTextUnit.typeOf(packed)))
    }

    override fun TextUnit.toDp(): Dp {
        val type = when {
            isSp -> PackedTextUnit.SP
            isEm -> PackedTextUnit.EM
            else -> 0L
        }
        return toPx(FlowKt.pack(type, value)).dp
    }
}
