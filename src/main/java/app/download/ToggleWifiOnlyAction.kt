package app.download

/** The 仅 Wi-Fi 下载 switch (kind 1): stores the new value. */
class ToggleWifiOnlyAction(private val viewModel: SettingsViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.setWifiOnly(checked)
    }
}
