package app.download

/** A plugin result cell's click (ParseHistoryContent default variant): kind 3 hands the cell's index to the toggle callback. */
class ToggleSelectionClick(private val onToggle: (Int) -> Unit, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = onToggle(index)
}
