package app.download

/**
 * The settings screen's update dialog callbacks, chosen by kind: 0 dismiss, 1 skip this version
 * (the dialog's onSkip slot, where the main screen passes its skip).
 */
class SettingsAction(private val viewModel: SettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.dismissUpdate()
            else -> viewModel.skipUpdate()
        }
    }
}
