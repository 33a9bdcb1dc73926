/*
 * Lays out a 1000×1000 View whose touch listener is a PlayerGestureListener driving a real
 * ExoPlayer and the AudioManager. Touch sequences go in through dispatchTouchEvent, and the tests
 * read the overlay states and the player or volume afterwards. The seek test first has
 * MediaLoadingTask load a generated WAV, then idles the main looper until the player knows the
 * duration. tearDown releases the player, cancels the engine's scope and closes the database.
 */
package app.download

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.test.core.app.ApplicationProvider
import com.quavotec.JiquApp
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player's touch gestures on a 1000×1000 view, over an ExoPlayer that MediaLoadingTask loaded. */
@RunWith(RobolectricTestRunner::class)
class PlayerGestureListenerTest {
    private val app: JiquApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as SingletonComponentImpl
    private val engine = component.torrentEngineProvider.get()
    private val player = ExoPlayer.Builder(app).build()
    private val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Only the overlay type and text are kept in fields, so the tests can read what the listener
     * shows.
     */
    private val overlayType = mutableStateOf<Any?>(OverlayType.None)
    private val overlayText = mutableStateOf<Any?>(null)
    /**
     * With fixed 1000×1000 bounds, drag distances turn into round fractions of the width and
     * height.
     */
    private val view = View(app).apply {
        layout(0, 0, 1000, 1000)
        // The other holders are fresh, and the gesture mode starts at NONE.
        setOnTouchListener(
            PlayerGestureListener(
                Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef(), Ref.ObjectRef<Any?>().apply { element = GestureMode.NONE },
                Ref.ObjectRef<Any?>(), ViewConfiguration.get(app).scaledTouchSlop, player, audioManager, app,
                Ref.LongRef(), Ref.ObjectRef<Any?>(), mutableStateOf(false), mutableFloatStateOf(1f),
                overlayType, overlayText, mutableStateOf(false), mutableStateOf(false), mutableIntStateOf(0)
            )
        )
    }

    @After
    fun tearDown() {
        player.release()
        engine.scope.cancel()
        component.databaseProvider.get().close()
    }

    private fun touch(action: Int, x: Float, y: Float) {
        // Down time and event time are the same, and the meta state is 0.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** A 10 s mono 16-bit 8 kHz WAV of silence. */
    private fun wav(file: File): File {
        // 8000 samples/s × 2 bytes × 10 s = 160000 bytes of zero samples.
        val data = 8000 * 2 * 10
        // The 44-byte header: RIFF size 36 + data, a 16-byte PCM fmt chunk (format 1, one channel,
        // 8000 Hz, 16000 bytes/s, block align 2, 16 bits), then the data chunk length.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        file.writeBytes(header.array() + ByteArray(data))
        return file
    }

    @Test
    fun aFinishedFilePlaysFromTheLocalServerAndAHorizontalDragSeeksOnRelease() {
        val file = wav(File(app.filesDir, "clip.wav"))
        val message = mutableStateOf<String?>(null)
        val previews = TorrentPreviewViewModel(SavedStateHandle(), engine.repository, engine,
            component.settingsRepositoryProvider.get())
        // The task gets the WAV's path; the last lambda builds the media source for each item with
        // DefaultMediaSourceFactory.
        val task = MediaLoadingTask(player, false, 2, mutableStateOf(file.absolutePath), mutableStateOf(null),
            mutableStateOf(null), mutableStateOf(false), message, mutableStateOf(""), mutableStateOf(null), previews,
            { item, _ -> DefaultMediaSourceFactory(app).createMediaSource(item) })
        runBlocking { task.load() }
        // A null message means the load reported no error.
        assertEquals(null, message.value)
        // The local file is played through a loopback HTTP URL, not a file URI.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("http://127.0.0.1:"))
        val end = System.currentTimeMillis() + 20_000
        // The player only learns the duration while the main looper runs, so it is idled until the
        // duration is known.
        while (player.duration <= 0L) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(10_000L, player.duration)
        player.pause()
        // Paused at 2 s, so playback can't move the position that the drag is checked against.
        player.seekTo(2_000L)

        // A drag over a fifth of the width moves a tenth of the duration: previewed, then committed.
        touch(MotionEvent.ACTION_DOWN, 100f, 500f)
        // 200 px right against 10 px down makes the drag horizontal, which means seek.
        touch(MotionEvent.ACTION_MOVE, 300f, 510f)
        assertEquals(OverlayType.Seek, overlayType.value)
        assertEquals("00:03 / 00:10", overlayText.value)
        // During the drag the target is only previewed; the position stays put.
        assertEquals(2_000L, player.currentPosition)
        touch(MotionEvent.ACTION_UP, 300f, 510f)
        assertEquals(3_000L, player.currentPosition)
        // Lifting the finger clears the overlay.
        assertEquals(OverlayType.None, overlayType.value)
    }

    @Test
    fun aVerticalDragOnTheRightHalfSetsTheMusicVolume() {
        // Starts from 5 of the stream's 15 steps.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        assertEquals(15, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))

        // Up by a tenth of the height adds 15 × 0.1 × 1.5 = 2.25 steps, truncated.
        touch(MotionEvent.ACTION_DOWN, 800f, 500f)
        // x = 800 lies in the right half; the finger moves up by 100 of 1000 px.
        touch(MotionEvent.ACTION_MOVE, 805f, 400f)
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(OverlayType.Volume, overlayType.value)
        // 7 of 15 steps is 46.7%, shown truncated as 46%.
        assertEquals("音量 46%", overlayText.value)
        touch(MotionEvent.ACTION_UP, 805f, 400f)
        // Lifting the finger keeps the new volume.
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
