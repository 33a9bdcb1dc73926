package app.download

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * One segment of a [PreviewBatchDownload]: fetched into [cacheDir] through
 * [HlsDownloader.downloadSegment], its bytes added to [bytesCounter], counted in [activeCount]
 * while it runs and in [failCount] when every try failed (downloadSegment then gives 0 bytes).
 */
class SegmentWorker(
    val settings: DownloadSettings,
    val cacheDir: File,
    val source: HlsDownloader,
    val index: Int,
    val live: Boolean,
    val url: String,
    val bytesCounter: AtomicLong,
    val activeCount: AtomicInteger,
    val failCount: AtomicInteger,
    val options: DownloadOptions,
    val prefix: String,
) {
    suspend fun run(): File {
        activeCount.incrementAndGet()
        try {
            val size = source.downloadSegment(cacheDir, index, url)
            if (size > 0L) bytesCounter.addAndGet(size) else failCount.incrementAndGet()
            return File(cacheDir, HlsDownloader.segmentFileName(index))
        } finally {
            activeCount.decrementAndGet()
        }
    }
}
