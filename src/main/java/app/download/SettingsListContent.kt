package app.download

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The settings list (CacheSettingsScreen's LazyColumn): the header with back, the theme entry,
 * then 下载设置 (DownloadSettingsContent), 高级与关于 (AboutSectionContent) and 联系与反馈
 * (ContactSection). The arguments come in the order the screen captures them.
 */
@Suppress("UNCHECKED_CAST")
class SettingsListContent(
    private val onBackClick: () -> Unit,
    private val onThemeClick: () -> Unit,
    private val viewModel: SettingsViewModel,
    private val uiState: State<*>,
    private val context: Context,
    private val pathInput: MutableState<*>,
    private val showPathDialog: MutableState<*>,
    private val concurrencyLimit: MutableIntState,
    private val showConcurrencyDialog: MutableState<*>,
    private val powerState: MutableState<*>,
    private val onAboutClick: () -> Unit,
    private val updateState: State<*>,
    private val versionName: MutableState<*>,
    private val hasNewVersion: State<*>,
    private val versionCode: MutableIntState,
    private val showClearCacheDialog: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { SettingsParts.Header("设置", onBackClick) }
        scope.item {
            SettingsParts.SectionCard("外观", Modifier.padding(horizontal = 20.dp)) {
                val primary = MaterialTheme.colorScheme.primary
                SettingsItem.clickableItem(Icons.Filled.Star, primary.copy(alpha = 0.12f), primary, "主题", null, null, null, onThemeClick)
            }
        }
        val downloadSettings = DownloadSettingsContent(viewModel, MutableHolder(uiState), context, MutableHolder(pathInput),
            MutableHolder(showPathDialog), concurrencyLimit, MutableHolder(showConcurrencyDialog), MutableHolder(powerState), 1)
        scope.item { downloadSettings.invoke(this, currentComposer, 0) }
        val about = AboutSectionContent(viewModel, context, onAboutClick, MutableHolder(updateState), MutableHolder(versionName),
            MutableHolder(hasNewVersion), versionCode, MutableHolder(uiState), MutableHolder(showClearCacheDialog), 1)
        scope.item { about.invoke(this, currentComposer, 0) }
    }
}
