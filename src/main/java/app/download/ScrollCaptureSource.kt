package app.download

import android.view.ScrollCaptureSession
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

/**
 * A scroll-capture callback (compose-ui's ComposeScrollCaptureCallback, internal there): the
 * scrollable semantics node it captures, and the capture of one area of it.
 */
interface ScrollCaptureSource {
    val node: SemanticsNode

    /** Captures [captureArea] into the session's surface and returns the area captured. */
    suspend fun capture(session: ScrollCaptureSession, captureArea: IntRect): IntRect
}
