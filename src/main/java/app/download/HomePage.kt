/*
 * Builds the home tab as one composable. Saveable input text and remembered flags decide what is
 * shown, and three view-model flows feed the history list and the two banners. A shared parse
 * lambda trims a link, records it as the previous URL and navigates. Two effects keyed on the view
 * model collect its commands and events, and a disposable effect ties a clipboard observer to the
 * current lifecycle. A picked torrent is copied into the cache by copyTorrent before it is parsed.
 */
package app.download

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import com.quavotec.data.remote.Announcement
import java.io.File

/**
 * The home tab (pager page 0): the link input with paste and submit (the parse screen), a
 * `.torrent` pick, the parse history, the clipboard sheet, the snackbar events of the home view
 * model, the announcement and plugin-update banners, and the person icon opening "profile".
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomePage(nav: NavHostController, pagerState: PagerState) {
    val context = LocalContext.current
    // The context must be a MainActivity; any other host throws ClassCastException here.
    val vm = (context as MainActivity).homeViewModel
    // Only the input survives recreation. The remembered flags below start again from their
    // initial values.
    val input = rememberSaveable { mutableStateOf("") }
    val showHistory = remember { mutableStateOf(false) }
    // Shared by parse, ClipboardWatcher and the clipboard sheet's ignore and paste actions.
    val previousUrl = remember { mutableStateOf<String?>(null) }
    val clipboardUrl = remember { mutableStateOf<String?>(null) }
    val pendingTorrentUri = remember { mutableStateOf<String?>(null) }
    val torrentName = remember { mutableStateOf<String?>(null) }
    val snackbar = remember { SnackbarHostState() }
    // These casts are unchecked, so a wrong element type fails only where an element is read.
    val history = vm.settingsFlow.collectAsState() as androidx.compose.runtime.State<List<MagnetHistoryEntry>>
    val announcement by (vm.proxyConfig.collectAsState() as androidx.compose.runtime.State<Announcement?>)
    val updatedPlugins by (vm.proxySettings.collectAsState() as androidx.compose.runtime.State<List<String>?>)
    val pluginBannerClosed = remember { mutableStateOf(false) }

    // Blank or whitespace-only text does nothing. For example, "  magnet:?x  " becomes "magnet:?x"
    // before it is both stored and navigated with.
    val parse: (String) -> Unit = { link ->
        val trimmed = link.trim()
        if (trimmed.isNotBlank()) {
            previousUrl.value = trimmed
            NavigateAction(nav, 2).invoke(trimmed)
        }
    }
    // Links shared into the app fill the input (DownloadCallback kind 6 on the view model's commands).
    LaunchedEffect(vm) { vm.commands.collect(DownloadCallback(6, input)) }
    // The view model's events (EventAdapter's signal branch): a shared link offers "立即解析", a batch reports its counts.
    LaunchedEffect(vm) {
        // Runs until the effect leaves composition. showSnackbar suspends until the snackbar is
        // dismissed, so events are handled one at a time. A batch of 2 added and 1 skipped reads
        // "已添加 2 个任务，跳过 1 条"; with 0 skipped the tail is left off.
        vm.events.collect { event ->
            when (event) {
                is LinkDetectedEvent -> if (snackbar.showSnackbar("检测到分享链接已填入输入框", "立即解析") == SnackbarResult.ActionPerformed) parse(event.link)
                is TasksAddedEvent -> snackbar.showSnackbar("已添加 " + event.added + " 个任务" + (if (event.skipped > 0) "，跳过 " + event.skipped + " 条" else ""))
            }
        }
    }
    // The clipboard is read on resume (ClipboardWatcher), for the clipboard sheet.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so when the owner changes, the old observer is removed before a new
    // one is added.
    DisposableEffect(lifecycle) {
        val watcher = ClipboardWatcher(context, input, previousUrl, clipboardUrl)
        lifecycle.addObserver(watcher)
        onDispose { lifecycle.removeObserver(watcher) }
    }
    // A cancelled pick gives a null URI, which is ignored.
    val pickTorrent = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The URI string is stored first, because the task is given this state rather than the
            // URI.
            pendingTorrentUri.value = uri.toString()
            ClickActionTask({ picked: String -> parse(copyTorrent(context, Uri.parse(picked))) }, pendingTorrentUri, torrentName, 7).invoke()
        }
    }

    Box(Modifier.fillMaxSize()) {
        // The 96dp bottom padding matches the clipboard card's bottom offset.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 96.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1f))
                IconButton(onClick = { nav.navigate("profile") }) { Icon(Icons.Filled.Person, "设置") }
            }
            announcement?.let { banner ->
                Card(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(12.dp)) {
                        Column(Modifier.weight(1f)) {
                            Text(banner.title)
                            Text(banner.content)
                        }
                        // The close button appears only when the banner allows dismissal.
                        if (banner.dismissible) IconButton(onClick = TaskAction(vm, 3, banner)::invoke) { Icon(Icons.Filled.Close, "关闭") }
                    }
                }
            }
            // The plugin-update banner (SheetContent's default kind): "已自动更新 N 个插件" and the names.
            val names = updatedPlugins
            // The banner needs a non-empty list and the flag still false. The flag is only
            // remembered, so the banner comes back after recreation.
            if (!names.isNullOrEmpty() && !pluginBannerClosed.value) {
                // Called directly with the current composer and no changed bits.
                SheetContent({ pluginBannerClosed.value = true }, Modifier, names, 5).invoke(null, currentComposer, 0)
            }
            OutlinedTextField(input.value, { input.value = it }, Modifier.fillMaxWidth(), placeholder = { Text("在首页粘贴磁力链接开始下载") })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Pasted text is trimmed before it replaces the input.
                TextButton(onClick = TaskAction(context, { text: String -> input.value = text.trim() })::invoke) { Text("粘贴") }
                TextButton(onClick = { pickTorrent.launch("*/*") }) { Text(".torrent") }
                TextButton(onClick = { showHistory.value = !showHistory.value }) { Text("解析历史") }
                Button(onClick = { parse(input.value) }) { Text("解析") }
            }
            // The history list shows only while the toggle is on.
            if (showHistory.value) Column { ParseHistoryContent(vm, history, input, showHistory, 0).invoke(this, currentComposer, 0) }
        }
        // The clipboard sheet (SheetContent kind 2): "忽略" keeps the link from being offered again, "粘贴到输入框" is ClickActionTask kind 6
        // (a batch clears the text, which closes the sheet).
        clipboardUrl.value?.takeIf { it.isNotBlank() }?.let { link ->
            Card(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 96.dp)) {
                // Storing the link as previousUrl before clearing it hides the sheet.
                val ignore: () -> Unit = { previousUrl.value = link; clipboardUrl.value = null }
                val paste = ClickActionTask(vm, { picked: String -> input.value = picked; previousUrl.value = picked; clipboardUrl.value = null }, clipboardUrl, 6)
                // The explicit Unit makes the lambda match the () -> Unit parameter.
                SheetContent(link, ignore, { paste.invoke(); Unit }).invoke(this, currentComposer, 0)
            }
        }
        // Sits 80dp above the bottom, just under the clipboard card's 96dp offset.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter).padding(bottom = 80.dp))
    }
}

/** A picked `.torrent` (a content URI) copied into the cache, as the file:// link the parse screen reads. */
private fun copyTorrent(context: Context, uri: Uri): String {
    // The name carries the current millisecond. Files are not removed here.
    val file = File(context.cacheDir, "picked_" + System.currentTimeMillis() + ".torrent")
    // If no stream opens, nothing is written, but the link is still returned.
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    // An absolute path starts with a slash, so the link has three slashes after "file:".
    return "file://" + file.absolutePath
}
