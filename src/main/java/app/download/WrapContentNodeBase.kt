package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

/**
 * A Modifier.Node and LayoutModifierNode whose value-class-mangled measure is bridged to a Java-legal
 * measure over packed constraints, as ConstraintMeasurePolicy (the WrapContentNode copy) declares it.
 */
abstract class WrapContentNodeBase : Modifier.Node(), LayoutModifierNode {
    abstract fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(this, measurable, WrapContentHandles.value(constraints))
}
