package app.download

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** `Modifier.clip(shape)` under the names its callers use. */
object BorderModifier {
    /** The shared Coil loader the plugin result grid creates once. */
    @JvmStatic
    fun createImageLoader(context: android.content.Context): coil.ImageLoader = app.download.createImageLoader(context)

    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun clipToShape(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** The 下载路径 row's icon (DownloadSettingsContent). */
    @JvmStatic
    fun getPathIcon(): androidx.compose.ui.graphics.vector.ImageVector = SettingsIcons.path

    /** The 下载目录 row's icon (DownloadSettingsContent2 body 3). */
    @JvmStatic
    fun folderIcon(): androidx.compose.ui.graphics.vector.ImageVector = SettingsIcons.path

    /** The context's Job (`coroutineContext.job`, ScopedLaunchCoroutine). */
    @JvmStatic
    fun jobOf(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.Job = context[kotlinx.coroutines.Job]!!

    /** An IntOffset's packed value: x in the high 32 bits, y in the low 32 bits (FixedOffsetCalculator). */
    @JvmStatic
    fun packOffset(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
