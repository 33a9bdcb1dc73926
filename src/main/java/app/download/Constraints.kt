package app.download

/**
 * The packed Compose Constraints' value-class getters (Constraints.minWidth-impl and the others), under
 * the holder name ConstraintMeasurePolicy calls them by.
 */
object Constraints {
    @JvmStatic fun minWidth(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).minWidth

    @JvmStatic fun maxWidth(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxWidth

    @JvmStatic fun minHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).minHeight

    @JvmStatic fun maxHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxHeight
}
