package app.download

/** The settings screen's update dialog buttons, chosen by kind: 0 dismiss, 1 confirm (download the update). */
class SettingsAction(private val viewModel: SettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.dismissUpdate()
            else -> viewModel.confirmUpdate()
        }
    }
}
