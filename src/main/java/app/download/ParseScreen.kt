/*
 * Builds the parse route's screen from DownloadViewModel's uiState, collected here so each change
 * redraws it. The view model is scoped to the navigation entry and built from providers on the
 * activity's app component. Two effects keyed on that view model collect its events, each
 * triggering the return to the main tabs, and its progress text. The start button takes the plugin
 * batch path when plugin results exist and the single download task otherwise. A dialog edits a
 * copy of the save path before ClickActionTask kind 12 receives it.
 */
package app.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The parse screen (route `parse?magnetUri=`): what the link holds (a torrent's files, a plugin's
 * results or a direct link), the save path, and the start, which returns to the main tabs on page 0
 * (ClickActionTask kind 11) once the view model reports the tasks added.
 */
@Composable
fun ParseScreen(nav: NavHostController, scope: CoroutineScope, pagerState: PagerState, entry: NavBackStackEntry) {
    // Throws ClassCastException if the composition's context is not the MainActivity itself, e.g.
    // a wrapped context.
    val activity = LocalContext.current as MainActivity
    val app = (activity.component as ActivityComponentImpl).appComponent
    // Keyed on entry, so recompositions and returns to this entry reuse one view model; the
    // initializer runs only when the entry has none yet.
    val vm: DownloadViewModel = viewModel(entry, factory = viewModelFactory {
        initializer {
            // createSavedStateHandle gives the view model the entry's saved state, which includes
            // its route arguments.
            DownloadViewModel(createSavedStateHandle(), app.downloadTaskDaoProvider.get(), app.torrentEngineProvider.get(),
                app.settingsRepositoryProvider.get(), app.pluginEngineProvider.get(), app.configRepositoryProvider.get())
        }
    })
    // A delegated local: a lambda that reads state when it runs, such as the start button's click,
    // gets the value current at that moment.
    val state by vm.uiState.collectAsState()
    val progress = remember { mutableStateOf("") }
    // Remembered without a key, so it survives recomposition; the field stays empty until the save
    // path button copies the current path in.
    val savePath = remember { mutableStateOf("") }
    val showSaveDirPicker = remember { mutableStateOf(false) }
    // Every event, whatever its value, runs ClickActionTask kind 11 once; collection stops when vm
    // changes or the screen leaves composition.
    LaunchedEffect(vm) { vm.events.collect { ClickActionTask(nav, scope, pagerState, 11).invoke() } }
    LaunchedEffect(vm) { vm.progress.collect { progress.value = it } }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { nav.popBackStack() }) { Text("返回") }
            // Shows the plugin name when the torrent name is empty or only whitespace.
            Text(state.torrentName.ifBlank { state.pluginName }, Modifier.weight(1f))
        }
        if (state.isLoading) {
            CircularProgressIndicator()
            if (progress.value.isNotBlank()) Text(progress.value)
        } else {
        state.error?.let { Text(it) }
        if (state.isDirectMode) Text(state.directProtocol + "  " + state.directFileName)
        if (state.files.isNotEmpty()) Text(state.fileCount.toString() + " 个文件  " + state.totalSize + "  已选 " + state.selectedSize)
        if (state.duplicateWarning != null) Text("已存在相同任务")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(state.savePath, Modifier.weight(1f))
            // Copies the current path first, so the dialog opens on the path in use rather than an
            // earlier unconfirmed edit.
            TextButton(onClick = { savePath.value = state.savePath; showSaveDirPicker.value = true }) { Text("保存位置") }
        }
        // The file rows (SheetContent kind 4): a tap toggles the file; "边下边播" on a video file opens the player on the torrent preview.
        if (state.files.isNotEmpty()) {
            // Null when there is no torrent file path, so SheetContent gets no play action.
            val onPlay: ((TorrentFile) -> Unit)? = if (state.torrentPath == null) null else { file ->
                NavigateAction(nav, 4).invoke(PreviewInfo("", file.name, state.torrentPath, state.savePath, file.index))
            }
            Column { SheetContent(state, vm, onPlay, 4).invoke(this, currentComposer, 0) }
        }
        // The plugin's results (ParseHistoryContent's default variant): a 3-column grid, a tap selects a result.
        // Each line of three is a Row of its own (see FlowRowScope), so the square cells keep their height below the file rows.
        if (state.pluginResults.isNotEmpty()) {
            val context = LocalContext.current
            // Remembered per vm, so every line receives the same callback object across
            // recompositions.
            val onToggle = remember(vm) { object : IndexCallback { override fun invoke(index: Int) = vm.toggleSelection(index) } }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // withIndex keeps each result's position in the full list; chunked(3) then splits,
                // e.g. seven results into lines of 3, 3 and 1.
                for (line in state.pluginResults.withIndex().chunked(3)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ParseHistoryContent(ArrayList(line), state.pluginSelectedIndices, onToggle, context, 1)
                            .invoke(FlowRowScope(this), currentComposer, 0)
                    }
                }
            }
        }
        // Launched on viewModelScope, so the start keeps running if this screen leaves
        // composition.
        Button(onClick = {
            vm.viewModelScope.launch {
                // Plugin results take priority: with any present, the batch job runs even when
                // torrent files are also listed.
                if (state.pluginResults.isNotEmpty()) BatchDownloadJob(state, state.pluginSelectedIndices, vm).run() else DownloadStartTask(vm).execute()
            }
        }, enabled = state.files.any { it.isSelected } || state.pluginSelectedIndices.isNotEmpty()) { Text("开始下载") }
        }
    }
    if (showSaveDirPicker.value) {
        // Dismiss and cancel only hide the dialog; the unconfirmed text stays in savePath until
        // the next open overwrites it.
        AlertDialog(
            onDismissRequest = { showSaveDirPicker.value = false },
            confirmButton = { TextButton(onClick = ClickActionTask(vm, savePath, showSaveDirPicker, 12)::invoke) { Text("确定") } },
            dismissButton = { TextButton(onClick = { showSaveDirPicker.value = false }) { Text("取消") } },
            title = { Text("保存位置") },
            text = { OutlinedTextField(savePath.value, { savePath.value = it }) },
        )
    }
}
