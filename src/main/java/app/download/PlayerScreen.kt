/*
 * Plays a download task's file, an HLS task, a preview URL or a torrent preview, all driven by a
 * TorrentPreviewViewModel kept in the navigation entry. The view model's flows feed local state. A
 * keyed effect resolves a local path and hands the ExoPlayer a source whenever the preview URL,
 * its error, the selected task or that task's status-0 flag changes. A listener and a half-second
 * poll copy position, buffer and duration into cells that the controls read. A timer hides the
 * controls four seconds after they appear or are touched. The gesture listener, control bar,
 * episode list and speed panel all write to the same cells.
 */
package app.download

import android.content.Context
import android.media.AudioManager
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quavotec.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Speeds the speed panel offers (the long press plays at 2x). */
private val panelSpeeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

/**
 * The player (route player/{taskId}?previewUrl=&previewTitle=&previewTorrentPath=&previewSavePath=&previewFileIndex=):
 * a task's file, an HLS task through the local server, a preview URL or a torrent preview
 * (PreviewStreamJob) in a media3 PlayerView, with PlayerGestureListener on the video,
 * PlayerControlsContent below it, the episode list (PlaylistItemContent rows) and the speed panel.
 */
@Composable
fun PlayerScreen(nav: NavHostController, entry: NavBackStackEntry) {
    // The cast throws a ClassCastException if the screen is hosted by anything other than
    // MainActivity.
    val activity = LocalContext.current as MainActivity
    val app = (activity.component as ActivityComponentImpl).appComponent
    // Passing the back stack entry as the store owner keeps the view model alive while this route
    // is on the stack. It also gives the view model the entry's SavedStateHandle with the route
    // arguments.
    val vm: TorrentPreviewViewModel = viewModel(viewModelStoreOwner = entry, factory = viewModelFactory {
        initializer {
            TorrentPreviewViewModel(createSavedStateHandle(), app.downloadTaskDaoProvider.get(),
                app.torrentEngineProvider.get(), app.settingsRepositoryProvider.get())
        }
    })
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One ExoPlayer is kept across recompositions. The DisposableEffect keyed on it releases it
    // when the screen leaves.
    val player = remember { ExoPlayer.Builder(context).build() }
    @Suppress("UNCHECKED_CAST")
    val sourceFactory = remember {
        // The factory is cast to a plain function from a MediaItem and a String to a MediaSource,
        // which is the form MediaLoadingTask receives.
        MediaSourceFactory(DefaultExtractorsFactory(), DefaultDataSource.Factory(context), context)
            as (MediaItem, String) -> MediaSource
    }
    // The controls and episode rows get this colour as its packed bits, through
    // accent.value.toLong().
    val accent = Color(0xFFF97316)  // ThemeColors.ACCENT

    val task by vm.selectedTask.collectAsState()
    val previewUrl by vm.previewUrlState.collectAsState()
    val previewError by vm.errorState.collectAsState()
    val previewLoading by vm.loadingState.collectAsState()
    val engineState by vm.torrentStatusFlow.collectAsState()
    val speedBytes by vm.statusFlow.collectAsState()
    // The playlist and file index stay State objects rather than delegated values, so they can be
    // keys and be handed to StateCells.reading.
    val playlist = vm.playlistState.collectAsState()
    val fileIndex = vm.fileIndexState.collectAsState()

    val showControls = remember { StateCells.of<Any?>(true) }
    // Only a change of this value matters: the auto-hide effect is keyed on it, so each bump
    // restarts its four-second wait.
    val hideKey = remember { StateCells.ofInt(0) }
    val isPlaying = remember { StateCells.of<Any?>(false) }
    val position = remember { StateCells.ofLong(0L) }
    val buffered = remember { StateCells.ofLong(0L) }
    val duration = remember { StateCells.ofLong(0L) }
    val isSeeking = remember { StateCells.of<Any?>(false) }
    val fraction = remember { StateCells.ofFloat(0f) }
    val speed = remember { StateCells.ofFloat(1f) }
    val speedMode = remember { StateCells.of<Any?>(SpeedMode.None) }
    val episodesOpen = remember { StateCells.of<Any?>(false) }
    // remember(playlist) rebuilds the cell only when the State object itself changes, not when its
    // value does.
    val episodes = remember(playlist) { StateCells.reading(playlist) }
    val selectedIndex = remember(fileIndex) { StateCells.reading(fileIndex) }
    val reversed = remember { StateCells.of<Any?>(false) }
    // The gesture listener writes these three. The overlay text shows only while overlayType is
    // not None and the text is non-null.
    val speedBoosted = remember { mutableStateOf<Any?>(false) }
    val overlayType = remember { mutableStateOf<Any?>(OverlayType.None) }
    val overlayText = remember { mutableStateOf<Any?>(null) }

    val itemState = remember { mutableStateOf<DownloadTaskEntity?>(null) }
    // Keyed on the task id, so switching tasks starts with no local path, while recompositions of
    // the same task keep the one already found.
    val localPath = remember(task?.id) { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val urlState = remember { mutableStateOf("") }
    val remoteError = remember { mutableStateOf<String?>(null) }

    // The player is released when the screen leaves.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
            }

            // Position, buffer and duration also follow each change the player reports.
            override fun onEvents(p: Player, events: Player.Events) {
                // Until the duration is known, ExoPlayer reports C.TIME_UNSET, a negative value.
                // That becomes 0 here, and the progress bar then draws nothing played or buffered.
                position.longValue = p.currentPosition
                buffered.longValue = p.bufferedPosition
                duration.longValue = p.duration.coerceAtLeast(0L)
            }

            override fun onPlayerError(error: PlaybackException) {
                // The text appears as the centred message over the video.
                message.value = "播放失败: ${error.message}"
            }
        }
        player.addListener(listener)
        // The listener is removed before release, and nothing may touch the player afterwards.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    LaunchedEffect(vm) {
        // Collection runs until the screen leaves composition. Started and Completed events
        // produce the same toast text.
        vm.playlistEvents.collect { event ->
            val text = when (event) {
                is PlaylistEvent.Error -> event.message
                is PlaylistEvent.Started -> "下载: ${event.name}"
                is PlaylistEvent.Completed -> "下载: ${event.name}"
            }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
    // The source is (re)loaded for a new preview URL or error, another episode, or a queued task
    // that started.
    val loadKey: Any? = if (vm.hasPreview) previewUrl to previewError else task?.id to (task?.status == 0)
    // The player is used on the main thread only, also after the database lookups resume.
    LaunchedEffect(loadKey) {
        // The task is captured when the effect starts; later changes arrive through a new key.
        val current = task
        // With no preview and no selected task there is nothing to load yet. A later key change
        // reruns the effect.
        if (!vm.hasPreview && current == null) return@LaunchedEffect
        withContext(Dispatchers.Main.immediate) {
            itemState.value = current
            urlState.value = previewUrl
            remoteError.value = previewError
            // Each reload starts with the spinner flag off. The spinner shows while this flag or
            // the view model's previewLoading is true.
            loading.value = false
            // LocalFileResolver gets localPath and runs to completion before MediaLoadingTask,
            // which is handed the same state, is built and loads.
            LocalFileResolver(current?.savePath, current?.name, !vm.hasPreview, vm, localPath).run()
            MediaLoadingTask(player, vm.hasPreview, current?.status, localPath, itemState, itemState, loading, message,
                urlState, remoteError, vm, sourceFactory).load()
        }
    }
    // Position, buffer and duration follow the playing player.
    LaunchedEffect(player) {
        // Player.Listener gets no callback while the position simply advances, so this loop reads
        // it every 500 ms. It stops only when the effect is cancelled as the screen leaves.
        while (true) {
            position.longValue = player.currentPosition
            buffered.longValue = player.bufferedPosition
            duration.longValue = player.duration.coerceAtLeast(0L)
            delay(500L)
        }
    }
    // The controls hide after a while without a touch, unless a panel is open or the bar is held.
    LaunchedEffect(showControls.value, hideKey.intValue) {
        if (showControls.value == true) {
            delay(4000L)
            if (speedMode.value == SpeedMode.None && episodesOpen.value != true && isSeeking.value != true) {
                showControls.value = false
            }
        }
    }
    // Remembered once, so BackHandler and the back arrow share one lambda. The trailing Unit makes
    // it a () -> Unit.
    val exit = remember { { nav.popBackStack(); Unit } }
    BackHandler { DownloadPageAction(activity, scope, showControls, exit).invoke() }

    // The system's distance in pixels a touch may move before it counts as a drag, handed to the
    // gesture listener.
    val touchSlop = remember { ViewConfiguration.get(context).scaledTouchSlop }
    // getSystemService can return null, so the AudioManager is nullable.
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // media3's built-in controller is off, so only the Compose controls below
                    // appear.
                    useController = false
                    this.player = player
                    // The factory runs once per view, so one listener is created. Its Ref holders
                    // keep values across touch events, and the gesture mode starts at
                    // GestureMode.NONE.
                    setOnTouchListener(
                        PlayerGestureListener(Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef(),
                            Ref.ObjectRef<Any?>().apply { element = GestureMode.NONE }, Ref.ObjectRef<Any?>(),
                            touchSlop, player, audioManager, ctx, Ref.LongRef(), Ref.ObjectRef<Any?>(), speedBoosted,
                            speed, overlayType, overlayText, isPlaying, showControls, hideKey)
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        // Gesture overlay: the seek target, brightness or volume while a drag lasts.
        val gestureText = overlayText.value as String?
        if (overlayType.value != OverlayType.None && gestureText != null) {
            Text(gestureText, Modifier.align(Alignment.Center)
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp), color = Color.White, fontSize = 16.sp)
        }
        if (loading.value || previewLoading) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = accent)
                if (previewLoading) {
                    // Shown only for a torrent preview: the engine status next to the formatted
                    // speed.
                    Text("$engineState ${ModifierChain.formatSpeed(speedBytes)}", color = Color.White, fontSize = 12.sp)
                }
            }
        }
        message.value?.let {
            Text(it, Modifier.align(Alignment.Center).padding(24.dp), color = Color.White, textAlign = TextAlign.Center)
        }
        AnimatedVisibility(showControls.value == true, Modifier.align(Alignment.TopStart), enter = fadeIn(), exit = fadeOut()) {
            Row(Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.4f)), verticalAlignment = Alignment.CenterVertically) {
                // The back arrow goes through ClickActionTask with kind 13 and the same exit
                // lambda that BackHandler uses.
                IconButton({ ClickActionTask(activity, scope, exit, 13).invoke() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "退出全屏", tint = Color.White)
                }
                // Previews show their own title; tasks show their name, or nothing while no task
                // is selected.
                Text(if (vm.hasPreview) vm.previewTitle else task?.name.orEmpty(), color = Color.White, maxLines = 1)
            }
        }
        // The navigation bar's height as a dp number, so the controls can stay above it.
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value
        AnimatedVisibility(showControls.value == true, Modifier.align(Alignment.BottomCenter), enter = fadeIn(), exit = fadeOut()) {
            // The controls are built as a function object and invoked with this AnimatedVisibility
            // scope and the current composer.
            PlayerControlsContent(bottomPadding, isSeeking, fraction, duration, position, accent.value.toLong(), player,
                buffered, showControls, hideKey, vm, activity, isPlaying, episodes, speed, speedMode, episodesOpen)
                .invoke(VisibilityScope(this), UiComposer(currentComposer), 0)
        }
        if (episodesOpen.value == true) {
            // Reading playlist.value here recomposes the list whenever the playlist flow emits.
            val items = playlist.value
            LazyColumn(Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(260.dp)
                .background(Color.Black.copy(alpha = 0.85f))) {
                items(items.size) { index ->
                    PlaylistItemContent(items, accent.value.toLong(), vm, reversed, episodes, selectedIndex, episodesOpen)
                        .m(ZD(this), index, Gf.of(currentComposer), 0)
                }
            }
        }
        if (speedMode.value == SpeedMode.Speed) {
            Column(Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(120.dp).background(Color.Black.copy(alpha = 0.85f)),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
                panelSpeeds.forEach { s ->
                    Text("${s}x", Modifier.fillMaxWidth().clickable {
                        // The cell and the player are set together, so the highlighted entry
                        // always matches the playing speed. Example: tapping 1.5x sets both to
                        // 1.5, colours that row with the accent and closes the panel.
                        speed.floatValue = s
                        player.setPlaybackSpeed(s)
                        speedMode.value = SpeedMode.None
                    }.padding(vertical = 10.dp), color = if (speed.floatValue == s) accent else Color.White,
                        textAlign = TextAlign.Center)
                }
            }
        }
    }
}
