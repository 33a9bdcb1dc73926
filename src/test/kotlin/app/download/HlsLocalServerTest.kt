/*
 * Registers one task folder with a fresh HlsLocalServer and checks the status codes it returns:
 * 200 for the playlist, 403 for a percent-encoded "../" path to a file beside the folder, and 404
 * for a task id it was never given.
 */
package app.download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loopback server's refusals: a path that escapes the task's folder, a task it doesn't know. */
@RunWith(RobolectricTestRunner::class)
class HlsLocalServerTest {

    private fun status(url: String) = (URL(url).openConnection() as HttpURLConnection).responseCode

    @Test
    fun refusesPathEscapeAndUnknownTask() {
        val root = Files.createTempDirectory("hls").toFile()
        val dir = File(root, "task").apply { mkdirs() }
        File(dir, "my video.m3u8").writeText("#EXTM3U\n")
        File(root, "secret.txt").writeText("x")
        // The space in the file name shows up percent-encoded in the handle's URL.
        val handle = HlsLocalServer().registerTask(7L, dir.path, "my video.m3u8")

        assertEquals(200, status(handle.url))
        // The slash is encoded as %2F so the client sends ".." as it stands instead of resolving
        // it away.
        assertEquals(403, status(handle.url.replace("my%20video.m3u8", "..%2Fsecret.txt")))
        // The task id is the path element after /hls/.
        assertEquals(404, status(handle.url.replace("/hls/7/", "/hls/8/")))
    }
}
