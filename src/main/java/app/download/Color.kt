package app.download

/**
 * `Color` members as packed Color longs under the names their callers read them by:
 * `copy(alpha = ...)` ([withAlpha], [copyWithAlpha], [copyAlpha]), Black ([black], [Black],
 * [defaultTint], the fill of a material icon path), White, Transparent.
 * (Kotlin files of this package that mean the library's Color import it by name.)
 */
object Color {
    @JvmField val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    @JvmField val Black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    @JvmField val defaultTint: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    @JvmField val White: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
    @JvmField val transparent: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = app.download.withAlpha(color, alpha)

    @JvmStatic
    fun copyWithAlpha(color: Long, alpha: Float): Long = app.download.withAlpha(color, alpha)

    @JvmStatic
    fun copyAlpha(color: Long, alpha: Float): Long = app.download.withAlpha(color, alpha)
}
