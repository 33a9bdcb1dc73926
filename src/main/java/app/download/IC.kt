package app.download

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/** `Updater.set` under its callers' obfuscated holder name (see [ComposerSetter]). */
object IC {
    @JvmStatic
    fun Y(value: Any?, composer: Composer, block: Function2<*, *, *>) = updaterSet(value, composer, block)

    /** The separator between the parse screen's file rows. */
    @JvmStatic
    fun k(changed: Int, composer: Composer) = SheetCalls.separator(composer)

    /** The video file icon of the file rows. */
    @JvmStatic
    fun E(): ImageVector = Icons.Filled.PlayArrow
}
