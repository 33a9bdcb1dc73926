/*
 * Packs three untyped arguments and an integer kind into one function object that UI code can
 * invoke as a click handler. On invoke, kind picks a branch that casts first, second and third to
 * the types that branch expects, then copies text, updates Compose state, calls a callback or
 * launches a coroutine on a view model's scope. Slot meaning differs per kind, so a caller must
 * place each value where its branch reads it, or the cast throws ClassCastException. Kinds 0 to 18
 * return Unit; any other kind adds a task through XLTaskHelper and returns its task id.
 */
package app.download

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import com.quavotec.data.remote.PluginInfo
import com.quavotec.data.remote.SearchResult
import com.quavotec.data.remote.UpdateInfo
import com.xunlei.downloadlib.XLTaskHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

@Suppress("UNCHECKED_CAST")
class ClickActionTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Takes second before first and stores each in its named slot; the trailing Boolean only makes
     * the signature differ from the primary constructor's four parameters.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int, swapped: Boolean) : this(first, second, third, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = first as Context
                val crash = second as String
                val info = third as String
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("crash", crash + "\n\n" + info))
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val uiState = third as MutableState<DetailUiState>
                val viewModel = first as TaskDetailViewModel
                val taskId = viewModel.taskId
                val onPlayReady = second as (Long) -> Unit
                if (uiState.value.isMultiEpisode) {
                    // For multi-episode tasks the first file entry marked selected is played; if
                    // none is selected it falls back to the task's own id.
                    val playTaskId = (viewModel.filesState.value as List<TaskEntry>).firstOrNull { it.isSelected }?.id ?: taskId
                    onPlayReady(playTaskId)
                } else {
                    onPlayReady(taskId)
                }
            }
            2 -> {
                val viewModel = first as PluginSearchViewModel
                val plugin = second as PluginInfo
                val pendingPlugin = third as MutableState<PluginInfo?>
                // Installation runs asynchronously, so pendingPlugin is cleared right after
                // launching, before installPlugin finishes.
                viewModel.viewModelScope.launch {
                    viewModel.installPlugin(plugin)
                }
                pendingPlugin.value = null
            }
            3 -> {
                val viewModel = first as PluginSearchViewModel
                val pluginUrl = second as MutableState<String>
                val showUrlDialog = third as MutableState<Boolean>
                // Blank input leaves the dialog open and launches nothing.
                if (!pluginUrl.value.isBlank()) {
                    // The URL is copied into a local before the launch because pluginUrl is reset
                    // to empty just after, before the IO coroutine reads it.
                    val url = pluginUrl.value
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.installFromUrl(url)
                    }
                    pluginUrl.value = ""
                    showUrlDialog.value = false
                }
            }
            4 -> {
                val result = second as SearchResult
                val selectedResult = third as MutableState<SearchResult?>
                val context = first as Context
                if (!result.magnet.isBlank()) {
                    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("magnet", result.magnet))
                    Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                }
                // The selection is cleared even when the magnet is blank and nothing was copied.
                selectedResult.value = null
            }
            5 -> {
                val result = first as SearchResult
                val selectedResult = third as MutableState<SearchResult?>
                val onAddTorrent = second as (String) -> Unit
                if (!result.magnet.isBlank()) { onAddTorrent(result.magnet) }
                selectedResult.value = null
            }
            6 -> {
                val clipboardSnackbarUrl = third as MutableState<String>
                if (!(clipboardSnackbarUrl.value as String?).isNullOrBlank()) {
                    val urls = MagnetLinkParser.extractLinks(clipboardSnackbarUrl.value)
                    // With two or more extracted links the set goes to startBatch; three links,
                    // one blank after trimming, start a batch of two. The snackbar text is cleared
                    // only on this path.
                    if (urls.size >= 2) {
                        val resolver = first as DownloadViewModel2
                        val links = urls.map { it.trim() }.filter { !it.isBlank() }
                        if (links.isNotEmpty()) {
                            resolver.viewModelScope.launch {
                                resolver.startBatch(links)
                            }
                        }
                        clipboardSnackbarUrl.value = ""
                    } else {
                        val onAddTorrent = second as (String) -> Unit
                        // One extracted link is passed as is; with none, the whole trimmed
                        // clipboard text is passed instead.
                        if (urls.size == 1) onAddTorrent(urls[0]) else onAddTorrent(clipboardSnackbarUrl.value.trim())
                    }
                }
            }
            7 -> {
                val onTorrentPicked = first as (String) -> Unit
                val pendingTorrentUri = second as MutableState<String?>
                val showTorrentNameDialog = third as MutableState<String?>
                // The pending URI is copied into the name dialog state and handed to the callback,
                // then cleared; a null pending URI makes the click do nothing.
                val uri = pendingTorrentUri.value
                if (uri != null) {
                    showTorrentNameDialog.value = uri
                    onTorrentPicked(uri)
                    pendingTorrentUri.value = null
                }
            }
            8 -> {
                val uri = (first as MagnetHistoryEntry).uri
                val addTorrentUri = second as MutableState<String>
                val showHistory = third as MutableState<Boolean>
                // Picking a history entry fills the input with its URI and closes the history
                // list.
                addTorrentUri.value = uri
                showHistory.value = false
            }
            9 -> {
                val activity = first as MainActivity
                val update = second as UpdateInfo
                val showUpdateDialog = third as MutableState<UpdateInfo?>
                // The skipped version is written with apply, which stores it asynchronously, and
                // the dialog is closed at once.
                activity.configRepository.prefs.edit().putString("skipped_version", update.latestVersion).apply()
                showUpdateDialog.value = null
            }
            10 -> {
                val context = first as Context
                val activity = second as MainActivity
                val lastBackPress = third as MutableLongState
                val now = System.currentTimeMillis()
                // Two presses less than 2000 ms apart finish the activity: a press at 10000 ms
                // stores that time and shows a toast, a second at 11500 ms (gap 1500) exits, while
                // one at 12500 ms (gap 2500) only restarts the window.
                if (now - lastBackPress.longValue < 2000L) {
                    activity.finish()
                } else {
                    lastBackPress.longValue = now
                    Toast.makeText(context, "再按一次退出应用", Toast.LENGTH_SHORT).show()
                }
            }
            11 -> {
                val navController = first as NavHostController
                val tabState = third as PagerState
                val scope = second as CoroutineScope
                // Pops back to the main_tabs destination, keeping it on the stack, then scrolls
                // the pager to the first page inside a coroutine because scrollToPage suspends.
                navController.popBackStack("main_tabs", false)
                scope.launch {
                    tabState.scrollToPage(0)
                }
            }
            12 -> {
                val viewModel = first as DownloadViewModel
                val savePath = second as MutableState<String>
                val showSaveDirPicker = third as MutableState<Boolean>
                // Only a non-blank path replaces savePath in the UI state; the picker closes
                // either way.
                if (!savePath.value.isBlank()) {
                    val path = savePath.value
                    viewModel.uiState.update { it.copy(savePath = path) }
                }
                showSaveDirPicker.value = false
            }
            13 -> {
                val activity = first as Activity?
                val onExitFullscreen = third as () -> Any?
                val scope = second as CoroutineScope
                // 退出全屏
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // With a null activity the orientation change is skipped, but onExitFullscreen
                // still runs in the scope.
                scope.launch {
                    onExitFullscreen()
                }
            }
            14 -> {
                val player: Player = first as ExoPlayer
                val showControls = second as MutableState<Boolean>
                val controlsKey = third as MutableIntState
                // The current playing state decides whether to pause or play; the controls overlay
                // is shown in both cases.
                if (player.isPlaying) player.pause() else player.play()
                PlayerUtils.showOverlay(showControls, controlsKey)
            }
            15 -> {
                val vm = first as TorrentPreviewViewModel
                val showControls = second as MutableState<Boolean>
                val controlsKey = third as MutableIntState
                // startDownload runs in the view model's scope, so the overlay is shown without
                // waiting for it.
                vm.viewModelScope.launch {
                    vm.startDownload()
                }
                PlayerUtils.showOverlay(showControls, controlsKey)
            }
            16 -> {
                val activity = first as Activity?
                val showControls = second as MutableState<Boolean>
                val controlsKey = third as MutableIntState
                val orientation = activity?.requestedOrientation
                // Only LANDSCAPE and SENSOR_LANDSCAPE count as landscape and switch to
                // SENSOR_PORTRAIT; any other value, including null from a missing activity,
                // switches to SENSOR_LANDSCAPE.
                val isLandscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                activity?.requestedOrientation = if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                PlayerUtils.showOverlay(showControls, controlsKey)
            }
            17 -> {
                val viewModel = first as SettingsViewModel
                val customPath = second as MutableState<String>
                val showPathDialog = third as MutableState<Boolean>
                // A blank custom path saves nothing, but the dialog is closed in both cases.
                if (!customPath.value.isBlank()) {
                    val path = customPath.value
                    viewModel.viewModelScope.launch {
                        viewModel.saveDownloadDir(path)
                    }
                }
                showPathDialog.value = false
            }
            18 -> {
                val viewModel = first as SettingsViewModel
                // Version code and name are read from state at click time, before the coroutine
                // starts.
                val versionCode = (second as MutableIntState).intValue
                val versionName = (third as MutableState<String>).value
                viewModel.viewModelScope.launch {
                    viewModel.checkForUpdate(versionCode, versionName)
                }
            }
            else -> {
                // Any kind outside 0 to 18 lands here, the only branch returning something other
                // than Unit: the task id from addThunderTask, called with second as a String,
                // first as a File and third as a String.
                return XLTaskHelper.get().addThunderTask(second as String, first as File, third as String).taskId
            }
        }
        return Unit
    }
}
