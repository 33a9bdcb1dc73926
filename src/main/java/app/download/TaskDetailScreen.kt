/*
 * Builds the task detail screen from the entry's taskId argument. A view model scoped to the
 * back-stack entry supplies a DetailUiState flow and a file-list flow, both collected as compose
 * state. The header shows the state's optional fields, a progress bar, and buttons whose presence
 * follows status and the can-flags, and each file row offers pause or resume. Actions that run
 * outside composition read a mirror state that is refreshed after every composition. Two flags
 * open the episode picker and the delete confirm, and both share one remembered selection list.
 */
package app.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import kotlinx.coroutines.launch

/**
 * The task detail screen (route detail/{taskId}): what TaskDetailViewModel's DetailUiState holds
 * and the screen's actions on it: pause / resume (toggleTask), a file's pause / resume
 * (UpdateDownloadAction mode 2), play (TaskAction kind 2, or ClickActionTask kind 1 for a
 * multi-file task, to player/{id}), open with another app (FileOpener), delete (DownloadPageAction
 * kind 0: the episode picker, confirmed by kind 1, or the delete confirm, TaskAction kind 1) and
 * back. The row and sheet texts of the downloads list are used for the same actions.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TaskDetailScreen(nav: NavHostController, entry: NavBackStackEntry) {
    // The cast throws ClassCastException if any other activity hosts the screen; the app component
    // supplies the view model's dependencies.
    val activity = LocalContext.current as MainActivity
    val app = (activity.component as ActivityComponentImpl).appComponent
    // A missing argument falls back to task id 0.
    val taskId = entry.arguments?.getLong("taskId") ?: 0L
    // Scoping to entry gives one view model per back-stack entry. The factory runs only when none
    // exists yet, so a later recomposition reuses the first instance.
    val vm: TaskDetailViewModel = viewModel(viewModelStoreOwner = entry, factory = viewModelFactory {
        initializer {
            TaskDetailViewModel(SavedStateHandle(mapOf("taskId" to taskId)), app.downloadTaskDaoProvider.get(),
                app.torrentEngineProvider.get(), app.settingsRepositoryProvider.get(), app.networkStatusProvider.get())
        }
    })
    val state by (vm.uiState as kotlinx.coroutines.flow.StateFlow<DetailUiState>).collectAsState()
    val files by (vm.filesState as kotlinx.coroutines.flow.StateFlow<List<TaskEntry>>).collectAsState()
    // detail mirrors the latest state because SideEffect runs after each successful composition.
    // The play and delete actions built from it therefore see the value current at click time, not
    // the one captured when remembered.
    val detail = remember { mutableStateOf(state) }
    SideEffect { detail.value = state }
    // Holds the episode ids ticked in the picker; as a snapshot list, each add or remove
    // recomposes the checkboxes.
    val selection = remember { mutableStateListOf<Long>() }
    val showPicker = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the nav controller, so the play actions keep the same navigate callback across
    // recompositions.
    val toPlayer = remember(nav) { NavigateAction(nav, 3) as (Any?) -> Any? }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { nav.popBackStack() }) { Icon(Icons.Filled.ArrowBack, contentDescription = "返回") }
            Text(state.fileName ?: "")
        }
        state.fileType?.let { Text(it) }
        if (state.totalSize != null) Text((state.downloadedSize ?: "") + " / " + state.totalSize)
        state.speed?.let { Text(it) }
        state.peers?.let { Text(it) }
        state.eta?.let { Text(it) }
        LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
        if (state.awaitingWifi) Text("等待 Wi-Fi")
        state.savePath?.let { Text(it) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Status 1 offers pause, and 0 or 2 offers resume, both through toggleTask; any other
            // status shows no button.
            when (state.status) {
                1 -> TextButton(onClick = { vm.toggleTask() }) { Text("暂停") }
                0, 2 -> TextButton(onClick = { vm.toggleTask() }) { Text("继续") }
            }
            if (state.canPlay) {
                TextButton(onClick = {
                    if (state.isMultiEpisode) ClickActionTask(vm, toPlayer, detail, 1).invoke()
                    else TaskAction(toPlayer, 2, vm).invoke()
                }) { Text("播放") }
            }
            if (state.canOpenExternal) {
                // openFile suspends, so it runs in the composition's scope, which is cancelled
                // when the screen leaves composition.
                TextButton(onClick = { scope.launch { openFile(vm.repository, vm.taskId, context) } }) { Text("用其他应用打开") }
            }
            if (!state.isDeleted) {
                TextButton(onClick = { DownloadPageAction(selection, detail as MutableState<*>, showPicker, showDelete).invoke() }) { Text("删除此任务") }
            }
        }
        for (file in files) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(file.name)
                    Text(file.sizeText)
                }
                // File status 1 shows pause, and 0, 2 or 4 shows resume; the flag passed to
                // UpdateDownloadAction is true only for pause.
                when (file.status) {
                    1 -> TextButton(onClick = { UpdateDownloadAction(true, vm, file).invoke() }) { Text("暂停") }
                    0, 2, 4 -> TextButton(onClick = { UpdateDownloadAction(false, vm, file).invoke() }) { Text("继续") }
                }
            }
        }
    }

    // The confirm passes selection, the view model and the detail mirror to DownloadPageAction's
    // five-argument form. Dismissing only lowers the flag, so ticked ids stay in selection for the
    // next time the picker opens.
    if (showPicker.value) {
        AlertDialog(
            onDismissRequest = { showPicker.value = false },
            confirmButton = {
                TextButton(onClick = { DownloadPageAction(selection, vm, showPicker, detail as MutableState<*>, 1).invoke() }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { showPicker.value = false }) { Text("取消") } },
            title = { Text("删除此任务") },
            text = {
                Column {
                    // The unchecked cast assumes TaskEntry elements; any other element type fails
                    // with ClassCastException at the first field access.
                    for (episode in state.episodes as List<TaskEntry>) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = episode.id in selection, onCheckedChange = { checked ->
                                if (checked) selection.add(episode.id) else selection.remove(episode.id)
                            })
                            Text(episode.name)
                        }
                    }
                }
            },
        )
    }
    if (showDelete.value) {
        // Confirming runs TaskAction kind 1 with the view model and the flag; cancelling only
        // lowers the flag.
        ConfirmDialog("确认删除", "确定要删除「" + state.fileName + "」吗？\n该操作将同时删除已下载的文件，且无法恢复。", null, 0L, "删除", null, 0L,
            { TaskAction(vm, 1, showDelete).invoke() }, { showDelete.value = false }, null)
    }
}
