package app.download

/** A settings row's click, as DownloadSettingsContent hands it to [SettingsItem.clickableItem]. */
interface ComposeClickAction : () -> Unit
