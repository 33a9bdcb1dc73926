package app.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight

/** A column's measure policy as the controls panel holds it. */
interface ColumnPolicy : MeasurePolicy

/** A row's measure policy as the controls panel holds it. */
interface RowPolicy : MeasurePolicy

/** A box's measure policy as the controls panel holds it. */
interface MeasurePolicyHolder : MeasurePolicy

/** The foundation's policy under the panel's type; equal when the policy is, so an unchanged one is not set again. */
private class PolicyOf(val policy: MeasurePolicy) : ColumnPolicy, RowPolicy, MeasurePolicyHolder, MeasurePolicy by policy {
    override fun equals(other: Any?) = other is PolicyOf && other.policy == policy
    override fun hashCode() = policy.hashCode()
}

/** columnMeasurePolicy(arrangement, alignment); the panel's rows fill its width, so a column takes Start. */
object ColumnLayout {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Any?, composer: Composer, changed: Int): ColumnPolicy =
        PolicyOf(ColumnPolicies.columnMeasurePolicy(arrangement, alignment as? Alignment.Horizontal ?: Alignment.Start, composer, changed))
}

/** rowMeasurePolicy(arrangement, alignment) */
object RowLayout {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): RowPolicy =
        PolicyOf(RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, changed))
}

/** The box's measure policy (maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)). */
object BoxLayout {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyHolder =
        PolicyOf(BoxMeasure.measurePolicy(alignment, propagateMinConstraints))
}

/** The layout node factory's companion, which the node code only touches. */
object LayoutNodeFactory {
    @JvmField val companion: Any = ComposeUiNodeSetters.factory
}

/** RowScope's weight on the empty modifier, as the controls row calls it (weight(w, fill)). */
class RowScopeHolder private constructor() {
    fun weight(weight: Float, fill: Boolean): Modifier = with(L00.a) { Modifier.weight(weight, fill) }

    companion object {
        @JvmField val INSTANCE = RowScopeHolder()
    }
}

/** Font weights by the controls' names. */
class WeightStyle private constructor(@JvmField val weight: FontWeight) {
    companion object {
        @JvmField val medium = WeightStyle(FontWeight.Medium)
        @JvmField val regular = WeightStyle(FontWeight.Normal)
        @JvmField val light = WeightStyle(FontWeight.Light)
    }
}

/** A Compose SolidColor fill for the icon paths (ImageVectorBuilder.addPath). */
class SolidFill(color: Long) : SolidColor(color)
