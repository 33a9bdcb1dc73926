package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** `Modifier.clip(shape)` under its obfuscated holder name. */
object DU {
    @JvmStatic
    fun q(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
