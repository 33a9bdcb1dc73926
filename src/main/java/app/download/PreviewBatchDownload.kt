/*
 * Downloads a list of segment URLs at the same time. Invoke starts one SegmentWorker per URL on
 * the IO dispatcher inside the caller's scope. Each worker gets its list index and the same atomic
 * counters for bytes, active work and failures, so all workers update one set of totals. The call
 * then waits for every worker.
 */
package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class PreviewBatchDownload(
  val urls: List<String>,
  val settings: DownloadSettings,
  val cacheDir: File,
  val source: HlsDownloader,
  val live: Boolean,
  val bytesCounter: AtomicLong,
  val activeCount: AtomicInteger,
  val failCount: AtomicInteger,
  val options: DownloadOptions,
  val prefix: String
) {
  suspend operator fun invoke(scope: CoroutineScope): List<Any?> {
    // One worker per url, all running in parallel on the IO dispatcher
    val deferreds = urls.mapIndexed { idx, url ->
      scope.async(Dispatchers.IO) {
        val worker = SegmentWorker(settings, cacheDir, source,
            idx, live, url, bytesCounter,
            activeCount, failCount, options, prefix)
        worker.run()
      }
    }
    // Results come back in the order of urls, and awaitAll throws as soon as any worker fails.
    return deferreds.awaitAll()
  }
}
