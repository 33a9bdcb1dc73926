package app.download

import androidx.compose.ui.Modifier

/** The empty modifier (`Modifier`, the companion) as DownloadSettingsContent reads it. */
object ModifierCompanion {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
