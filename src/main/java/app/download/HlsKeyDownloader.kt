/*
 * Fetches the HLS AES key into outputDir/key.key and returns its size in bytes, reusing an
 * existing non-empty file without any network call.
 */
package app.download

import android.util.Log
import kotlinx.coroutines.delay
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 下载 AES 解密密钥：先写入 .part 临时文件，成功后 rename，rename 失败则复制过去。
 * 最多尝试 3 次，每次失败后等待 500*attempt ms 再重试。
 */
internal suspend fun HlsDownloader.downloadKey(keyUrl: String, outputDir: File): Long {
    val keyFile = File(outputDir, "key.key")
    // A zero-length key file left from an earlier run doesn't count and is downloaded again.
    if (keyFile.exists() && keyFile.length() > 0L) {
        return keyFile.length()
    }
    var lastError: Throwable? = null
    repeat(3) { attempt ->
        try {
            val request = Request.Builder()
                .url(keyUrl)
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"
                )
                .build()
            val key = httpClient.newCall(request).execute()
            key.use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} @ key")
                val body = response.body ?: throw IOException("empty body @ key")
                val tmpFile = File(outputDir, "${keyFile.name}.part")
                tmpFile.outputStream().use { out ->
                    body.byteStream().copyTo(out, bufferSize = 64 * 1024)
                }
                // When renameTo returns false, the bytes are copied over key.key and the part file
                // removed, so key.key holds the full body either way.
                if (!tmpFile.renameTo(keyFile)) {
                    tmpFile.inputStream().use { input ->
                        keyFile.outputStream().use { out -> input.copyTo(out, 64 * 1024) }
                    }
                    tmpFile.delete()
                }
                // Returning here leaves both the repeat loop and the function, skipping the
                // back-off delay.
                return keyFile.length()
            }
        } catch (e: Throwable) {
            lastError = e
            Log.w("HlsDownloader", "key download failed attempt ${attempt + 1}/3: ${e.message}")
        }
        // Waits 500, 1000, then 1500 ms after attempts 1 to 3; the last wait still runs before the
        // final throw.
        delay(500L * (attempt + 1))
    }
    throw IOException("加密 key 下载失败（AES 必需）: ${lastError?.message ?: "unknown"}")
}
