package app.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** `Arrangement` members under their obfuscated holder name: b Top, c Center, i spacedBy(dp). */
object o7 {
    @JvmField val b: Arrangement.Vertical = Arrangement.Top
    @JvmField val c: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmStatic
    fun i(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
