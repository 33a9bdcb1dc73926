/*
 * Every half second, while the scope stays active, reads the shared segment and byte counters,
 * derives a progress fraction and an average speed since startTime, and writes both to the owner's
 * repository. After a successful write it may extrapolate a larger total size from the bytes done
 * per completed segment, storing it in currentEstimate and in the repository. The estimate only
 * ever grows, and a failed progress write skips that round's estimate step.
 */
package app.download

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * جاب به‌روزرسانی دوره‌ای (هر 500 میلی‌ثانیه) پیشرفت و سرعت دانلود
 * - تخمین حجم کل = میانگین حجم دانلودشده به ازای completedAfterEstimate × previouslyCompletedSegments
 * - تخمین فقط وقتی به‌روز می‌شود که هنوز ثبت نشده باشد یا حجم دانلودشده بیش از 5% از آن جلو زده باشد
 */
internal class AdjustLimitJob(
    private val sized: AtomicInteger,
    private val completedFromStart: AtomicLong,
    private val startTime: Long,
    private val totalSegments: Int,
    private val owner: HlsDownloader,
    private val taskId: Long,
    private val completedAfterEstimate: AtomicInteger,
    private val previouslyCompletedSegments: Int,
    private val currentEstimate: AtomicLong,
) {
    suspend fun run(scope: CoroutineScope) {
        var lastCompleted = 0L

        while (scope.isActive) {
            delay(500L)

            val sizedCount = sized.get()
            val completedBytes = completedFromStart.get()
            // Elapsed seconds are floored at 0.5 so a tiny or negative clock difference cannot
            // inflate the rate: 1,000,000 bytes after 0.2 s gives a speed of 2,000,000.
            val elapsed = ((System.currentTimeMillis() - startTime) / 1000.0).coerceAtLeast(0.5)
            val speed = (completedBytes / elapsed).toLong()
            val progressPercent = (sizedCount.toFloat() / totalSegments).coerceIn(0f, 1f)

            try {
                owner.repository.updateProgress(
                    taskId,
                    progressPercent,
                    completedBytes,
                    speed
                )
            } catch (ignored: Exception) {
                // در صورت خطا مرحله‌ی تخمین این دور انجام نمی‌شود
                continue
            }

            lastCompleted = completedBytes

            val nowDone = completedAfterEstimate.get()
            // Requiring nowDone above zero keeps the average below from dividing by zero.
            if (nowDone > 0 && lastCompleted > 0 && previouslyCompletedSegments > 0) {
                try {
                    val currentTotal = currentEstimate.get()
                    // Recompute only when no estimate exists yet or the done bytes have passed it
                    // by more than 5%: with 10,000,000 stored, the threshold is 10,500,000.
                    val needUpdate = currentTotal <= 0L || lastCompleted > (currentTotal * 1.05).toLong()
                    if (needUpdate) {
                        val avgSeg = lastCompleted.toDouble() / nowDone
                        // Example: 4,000,000 bytes over nowDone 8 gives 500,000 per segment, and
                        // times previouslyCompletedSegments 20 gives 10,000,000.
                        val estimated = (avgSeg * previouslyCompletedSegments).toLong()
                        if (estimated > currentTotal) {
                            currentEstimate.set(estimated)
                            owner.repository.updateTotalBytes(taskId, estimated)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
