/*
 * Runs one scroll capture: converts the requested Rect to an IntRect, lets the source capture it
 * in the session, and passes the resulting area to the callback as a Rect.
 */
package app.download

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.graphics.toAndroidRect

internal class ScrollCaptureCoroutine(
    private val source: ScrollCaptureSource,
    private val session: ScrollCaptureSession,
    private val captureArea: Rect,
    private val callback: Consumer<Rect>,
) {
    suspend fun run() {
        val result = source.capture(
            session,
            captureArea.run { IntRect(left, top, right, bottom) },
        )
        callback.accept(result.toAndroidRect())
    }
}
