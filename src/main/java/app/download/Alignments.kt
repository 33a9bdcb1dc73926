/*
 * Exposes Compose Alignment constants as static fields that Java callers read directly. Several
 * pairs hold the same value under two names, such as TOP_START and topStart, or CENTER and center.
 */
package app.download

import androidx.compose.ui.Alignment

/** `Alignment.Companion` members under the names their callers read them by. */
object Alignments {
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val topEnd: Alignment = Alignment.TopEnd
    @JvmField val CENTER: Alignment = Alignment.Center
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val BOTTOM_CENTER: Alignment = Alignment.BottomCenter
    /**
     * From here on the fields are one-axis alignments for rows and columns, not the two-axis box
     * alignments above.
     */
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val CENTER_HORIZONTALLY: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val TOP: Alignment.Vertical = Alignment.Top
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
