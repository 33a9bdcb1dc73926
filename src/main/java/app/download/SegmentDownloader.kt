package app.download

import android.util.Log
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import okhttp3.Request

/**
 * Download a single HLS segment, trying up to 3 times.
 * Writes to a .part file first, then renames it (or copies it when the rename fails).
 * Skips if the final file already exists and is non-empty.
 * After all retries are exhausted, writes a 0-byte placeholder and returns 0.
 */
internal suspend fun HlsDownloader.downloadSegment(
    outputDir: File,
    segIdx: Int,
    segUrl: String
): Long {
    val finalFile = File(outputDir, HlsDownloader.segmentFileName(segIdx))
    // Only a non-empty file counts as done, so a 0-byte placeholder from a failed run is
    // downloaded again.
    if (finalFile.exists() && finalFile.length() > 0L) {
        return finalFile.length()
    }

    var lastError: Throwable? = null
    repeat(3) { attempt ->
        try {
            val request = Request.Builder()
                .url(segUrl)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36")
                .build()

            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP ${response.code} @ segment $segIdx")
                }
                val body = response.body ?: throw IOException("empty body @ segment $segIdx")

                // Streaming into a .part file means an interrupted copy never leaves a partial
                // final file that the check above would accept.
                val tmpFile = File(outputDir, HlsDownloader.segmentFileName(segIdx) + ".part")
                tmpFile.outputStream().use { out ->
                    body.byteStream().copyTo(out, bufferSize = 65536)
                }
                // If the rename fails, the data is copied instead and the temp file is removed.
                if (!tmpFile.renameTo(finalFile)) {
                    tmpFile.inputStream().use { inp ->
                        finalFile.outputStream().use { out -> inp.copyTo(out, 65536) }
                    }
                    tmpFile.delete()
                }
                // Returning here exits the function and skips the remaining attempts.
                return finalFile.length()
            }
        } catch (t: Throwable) {
            lastError = t
            Log.w("HlsDownloader", "Segment $segIdx failed attempt ${attempt + 1}/3: ${t.message}")
            // Backoff grows per attempt (500, 1000, 1500 ms), including after the last try.
            delay(500L * (attempt + 1))
        }
    }
    // All retries failed: leave an empty placeholder file and report 0 bytes
    Log.w("HlsDownloader", "Segment $segIdx unavailable after 3 tries; writing 0-byte placeholder (last error: ${lastError?.message ?: "unknown"})")
    try {
        if (!finalFile.exists()) {
            finalFile.createNewFile()
        }
    } catch (_: Throwable) {}
    return 0L
}
