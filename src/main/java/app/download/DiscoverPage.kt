/*
 * The discover tab in the pager. Its plugin list, chips, search field and results are built from
 * the view model's flows as Compose state. Taps only write remembered state or call small action
 * objects such as ClickActionTask, DownloadPageAction and ResetTask with a kind number. The result
 * dialog, the install-from-URL dialog and the tool dialog each appear while their remembered value
 * is set, and close by clearing it. Paging runs beside the list in a LaunchedEffect that watches
 * the list state.
 */
package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import com.quavotec.data.remote.AppConfig
import com.quavotec.data.remote.PluginInfo
import com.quavotec.data.remote.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The discover tab (pager page 1): plugins from the catalogue with install and install from URL,
 * the search plugins as chips, the query, the results with paging and the selected result's copy
 * and add, and the tool plugins, which open the tool dialog.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DiscoverPage(nav: NavHostController) {
    // The page only works inside MainActivity; any other context fails this cast with
    // ClassCastException.
    val context = LocalContext.current
    val activity = context as MainActivity
    // The providers the view model factory needs come from the app component, which is reached
    // through the activity's component.
    val app = (activity.component as ActivityComponentImpl).appComponent
    // viewModel keeps one PluginSearchViewModel per store owner, so the initializer runs only when
    // none exists yet; later recompositions get the same instance.
    val vm: PluginSearchViewModel = viewModel(factory = viewModelFactory {
        initializer { PluginSearchViewModel(app.configRepositoryProvider.get(), app.pluginEngineProvider.get()) }
    })
    // The State object is kept as well as its value, because ObserveStateCoroutine reads it from
    // inside the effect, outside this composition.
    val uiState = vm.pluginsState.collectAsState()
    val ui by uiState
    // The view model's flows are typed loosely, so each collected State is cast to the type the
    // page reads; a flow of another type fails only when its value is used.
    val catalogue by (vm.configRepository.configFlow.collectAsState() as androidx.compose.runtime.State<AppConfig?>)
    val installed by (vm.selectedFlow.collectAsState() as androidx.compose.runtime.State<Set<String>>)
    val searchPlugins by (vm.settingsFlow.collectAsState() as androidx.compose.runtime.State<List<PluginInfo>>)
    val toolPlugins by (vm.pluginFlow.collectAsState() as androidx.compose.runtime.State<List<PluginInfo>>)
    // The chip selection; while it is blank, a search falls back to the first search plugin.
    val query = remember { mutableStateOf("") }
    val pluginId = remember { mutableStateOf("") }
    // While non-null, the copy / add dialog below is shown for this result.
    val selected = remember { mutableStateOf<SearchResult?>(null) }
    // Written just before an install starts, so the install action can find the plugin it was
    // started for.
    val pendingPlugin = remember { mutableStateOf<PluginInfo?>(null) }
    val pluginUrl = remember { mutableStateOf("") }
    val showUrlDialog = remember { mutableStateOf(false) }
    // While non-null, the tool dialog is shown for this plugin.
    val tool = remember { mutableStateOf<PluginInfo?>(null) }
    val listState = rememberLazyListState()
    // A result's add button hands its link to NavigateAction mode 2 on the nav controller.
    val onAddTorrent: (String) -> Unit = { NavigateAction(nav, 2).invoke(it) }

    // Paging: near the end of the list the next page loads, once at a time (FlowCollectorAdapter mode 0).
    LaunchedEffect(listState, vm) { ObserveStateCoroutine(listState, vm, uiState) }

    // The bottom padding keeps the last rows clear of the bottom bar drawn over the pager.
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), state = listState, contentPadding = PaddingValues(bottom = 96.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The header row: the spacer pushes the install-from-URL button to the right edge.
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { showUrlDialog.value = true }) { Text("从链接安装") }
            }
        }
        // With no catalogue loaded yet, no plugin rows are emitted.
        val available = catalogue?.plugins.orEmpty()
        itemsIndexed(available) { _, plugin ->
            // An installed tool plugin opens the tool dialog.
            val isTool = plugin.id in installed && toolPlugins.any { it.id == plugin.id }
            // Rows that are not installed tools ignore taps, because clickable is disabled for
            // them.
            Row(Modifier.fillMaxWidth().clickable(enabled = isTool) { tool.value = plugin }, verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(plugin.name)
                    Text(plugin.type + "  " + plugin.version)
                }
                if (plugin.id in installed) {
                    Text("已安装")
                } else {
                    // pendingPlugin is set before ClickActionTask kind 2 runs with the same
                    // holder, so the task sees the plugin it is installing.
                    TextButton(onClick = { pendingPlugin.value = plugin; ClickActionTask(vm, plugin, pendingPlugin, 2).invoke() }) { Text("安装") }
                }
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                searchPlugins.forEach { plugin ->
                    FilterChip(pluginId.value == plugin.id, onClick = DownloadPageAction(plugin, vm, pluginId, query, 2)::invoke, label = { Text(plugin.name) })
                }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f))
                // ResetTask kind 0 is given the view model and the query state.
                TextButton(onClick = ResetTask(vm, query, 0)::invoke) { Text("清除") }
                // The chosen plugin's id is used, else the first search plugin's; with no search
                // plugins at all the id passed is empty.
                Button(onClick = { vm.search(query.value, pluginId.value.ifBlank { searchPlugins.firstOrNull()?.id ?: "" }) }) { Text("搜索") }
            }
        }
        // Spinner for the first page; the one for further pages is added after the rows.
        if (ui.isLoading) item { CircularProgressIndicator() }
        ui.error?.let { item { Text(it) } }
        // The results: SearchResultListContent kind 0 rows (PluginUiUtils.SearchResultItem); a tap selects the result.
        val rows = SearchResultListContent(ui.results, context, selected)
        // Each index calls the row content with this item scope, the current composer and no
        // changed bits, so rows are never skipped on their inputs.
        items(ui.results.size) { index -> rows.invoke(this, index, currentComposer, 0) }
        if (ui.isLoadingMore) item { CircularProgressIndicator() }
    }

    // Dismissing only clears the selection. ClickActionTask kind 5 passes the result to
    // onAddTorrent, and kind 4 copies it through the context; both are given the selection state.
    selected.value?.let { result ->
        AlertDialog(
            onDismissRequest = { selected.value = null },
            title = { Text(result.title) },
            text = { Text(result.magnet) },
            confirmButton = { TextButton(onClick = ClickActionTask(result, onAddTorrent, selected, 5)::invoke) { Text("添加下载") } },
            dismissButton = { TextButton(onClick = ClickActionTask(context, result, selected, 4)::invoke) { Text("复制链接") } },
        )
    }
    // ClickActionTask kind 3 receives the URL text and the dialog flag, so it can read the URL and
    // close the dialog itself.
    if (showUrlDialog.value) {
        AlertDialog(
            onDismissRequest = { showUrlDialog.value = false },
            title = { Text("从链接安装") },
            text = { OutlinedTextField(pluginUrl.value, { pluginUrl.value = it }) },
            confirmButton = { TextButton(onClick = ClickActionTask(vm, pluginUrl, showUrlDialog, 3)::invoke) { Text("安装") } },
        )
    }
    // The tool dialog closes by clearing tool, which also removes it from the composition.
    tool.value?.let { ToolDialog(vm, it) { tool.value = null } }
}

/** The tool dialog: MainScreenContent tag 1 (input, paste, clear, running / error / result, copy, "完成" / "关闭"), run through PluginEngine.runTool. */
@Composable
private fun ToolDialog(vm: PluginSearchViewModel, plugin: PluginInfo, onClose: () -> Unit) {
    // Runs one tool plugin on the text the user typed and shows its result in a dialog.
    val context = LocalContext.current
    // Keyed on the plugin id, so switching to another plugin starts again from empty input, no
    // result and no error.
    val state: MutableState<ToolPluginState> = remember(plugin.id) {
        mutableStateOf(ToolPluginState(plugin.name, plugin.description, plugin.inputHint, plugin.inputPlaceholder, "", false, "", null))
    }
    val onInput: (String) -> Unit = { state.value = state.value.with(input = it) }
    // The input is read before the state is replaced. The coroutine runs in viewModelScope, so a
    // run outlives the dialog, and its final write goes to this state holder even after the dialog
    // has closed.
    val onRun: () -> Unit = {
        val input = state.value.input
        state.value = state.value.with(running = true, result = "", error = null)
        vm.viewModelScope.launch {
            // The script is read and run off the main thread. A missing script gives a null
            // outcome without calling the engine.
            val outcome = withContext(Dispatchers.IO) {
                vm.configRepository.readPluginScript(plugin.id)?.let { PluginEngine.runTool(vm.pluginEngine, it, plugin.id, input) }
            }
            // A null outcome means the plugin is not installed. A failed run keeps its error and
            // shows no result; a successful run shows its message and clears the error.
            state.value = state.value.with(running = false, result = if (outcome?.ok == true) outcome.message else "",
                error = if (outcome == null) "插件未安装" else if (outcome.ok) null else outcome.error)
        }
    }
    Dialog(onDismissRequest = onClose) {
        // MainScreenContent tag 1 draws the tool layout from the current state and wires the
        // close, input and run callbacks to it.
        MainScreenContent(state.value, onClose, onInput, context, onRun, 1).invoke(currentComposer, 0)
    }
}

/**
 * A copy that changes only the editable fields and keeps the plugin's title, description, hint and
 * placeholder.
 */
private fun ToolPluginState.with(input: String = this.input, running: Boolean = this.running, result: String = this.result, error: String? = this.error) =
    ToolPluginState(title, description, inputHint, placeholder, input, running, result, error)
