/*
 * Defines the settings, about and theme navigation routes and their shared view model lookup.
 * settingsViewModel builds SettingsViewModel from the hosting MainActivity's app component,
 * through a factory that viewModel() uses only when the current ViewModelStoreOwner has no
 * instance yet. SettingsPage hands its callbacks to CacheSettingsScreen, and AboutScreen reads its
 * name and version straight from the package manager. ThemeScreen collects the view model's
 * uiState and writes each pick to the settings repository, so the radio buttons follow the stored
 * value rather than any local state.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import com.quavotec.data.repository.SettingsRepository
import kotlinx.coroutines.launch

/** The settings view model from the app's component (the contract's view-model lookup). */
@Composable
private fun settingsViewModel(): SettingsViewModel {
    // The cast requires the composition to be hosted by MainActivity; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as MainActivity
    // The component must be an ActivityComponentImpl for the app component to be reached.
    val app = (activity.component as ActivityComponentImpl).appComponent
    // create runs only when the current ViewModelStoreOwner lacks a SettingsViewModel; later calls
    // return the existing instance.
    return viewModel(factory = object : ViewModelProvider.Factory {
        // modelClass is ignored, so the factory always returns a SettingsViewModel whatever class
        // is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SettingsViewModel(activity.applicationContext, app.settingsRepositoryProvider.get(), app.configRepositoryProvider.get()) as T
    })
}

/**
 * Route `profile`: the settings screen. Its reader-given parameter names are wrong:
 * the list passes the second callback to the 关于即取 row and the first and third to the items
 * before 下载设置: back and the theme entry.
 */
@Composable
fun SettingsPage(nav: NavHostController) {
    val viewModel = settingsViewModel()
    // remember(nav) keeps one lambda instance across recompositions until nav changes. The
    // trailing Unit discards popBackStack's Boolean result.
    val onBack = remember(nav) { { nav.popBackStack(); Unit } }
    val onAbout = remember(nav) { { nav.navigate("about") } }
    val onTheme = remember(nav) { { nav.navigate("theme") } }
    DownloadComposables.CacheSettingsScreen(onBack, onAbout, onTheme, viewModel, currentComposer, 0)
}

/** Route `about`: the app's name and version as the package gives them; back. */
@Composable
fun AboutScreen(nav: NavHostController) {
    val context = LocalContext.current
    // The label is loaded once per context rather than on every recomposition.
    val name = remember(context) { context.applicationInfo.loadLabel(context.packageManager).toString() }
    val version = remember(context) {
        // When the lookup throws or versionName is null, "1.0.0" is used, so the screen shows
        // "v1.0.0".
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "1.0.0"
    }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        SettingsParts.Header("关于即取") { nav.popBackStack() }
        Column(Modifier.fillMaxWidth().padding(top = 48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(name, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text("v$version", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Route `theme`: the mode (跟随系统 / 浅色 / 深色, stored as "system" / "light" / "dark") and the
 * palettes of [ThemeColors.PALETTES], each choice written to the settings store that
 * [SettingsUiState.themeMode] / [SettingsUiState.themeColor] read and the app's theme follows.
 */
@Composable
fun ThemeScreen(nav: NavHostController) {
    val viewModel = settingsViewModel()
    // Each new uiState emission recomposes the screen, which is how a saved choice comes back as
    // the selected radio button.
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Writes run on the composition's scope, so a write still in flight is cancelled if the screen
    // leaves composition. The lambda returns Unit so it fits ChoiceRow's onClick.
    val save = { key: androidx.datastore.preferences.core.Preferences.Key<String>, value: String ->
        scope.launch { viewModel.settingsRepository.save(key, value) }
        Unit
    }
    val primary = MaterialTheme.colorScheme.primary
    LazyColumn(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { SettingsParts.Header("主题") { nav.popBackStack() } }
        item {
            SettingsParts.SectionCard("显示模式", Modifier.padding(horizontal = 20.dp)) {
                // A row is selected only when the stored mode equals its key. Any other stored
                // string leaves all three rows unselected.
                for ((mode, label) in listOf("system" to "跟随系统", "light" to "浅色", "dark" to "深色")) {
                    ChoiceRow(label, state.themeMode == mode, primary) { save(SettingsRepository.THEME_MODE, mode) }
                }
            }
        }
        item {
            SettingsParts.SectionCard("主题颜色", Modifier.padding(horizontal = 20.dp)) {
                // Each palette becomes one row, with its id as the stored value and its name as
                // the label.
                for (palette in ThemeColors.PALETTES as List<ThemePalette>) {
                    // palette.primary is a packed Long colour; toULong reinterprets its bits as
                    // the packed value that Color expects, and the result is drawn as the swatch.
                    ChoiceRow(palette.name, state.themeColor == palette.id, primary, Color(palette.primary.toULong())) {
                        save(SettingsRepository.THEME_COLOR, palette.id)
                    }
                }
            }
        }
    }
}

/**
 * A label with a radio button, used for both the mode rows and the palette rows.
 */
@Composable
private fun ChoiceRow(label: String, selected: Boolean, primary: Color, swatch: Color? = null, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the palette rows pass a swatch; the mode rows show just the label and the button.
        if (swatch != null) {
            Box(Modifier.size(24.dp).background(swatch, CircleShape).border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape))
            Spacer(Modifier.width(12.dp))
        }
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        // The radio button shares the row's onClick, so tapping either one saves the same choice.
        RadioButton(selected, onClick, colors = RadioButtonDefaults.colors(selectedColor = primary))
    }
}
