package app.download

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Members of material3's theme that take or return value classes, for BoxComposables (Java). */
object ThemeSupport {
    /** `colorScheme.primary` as a packed Color long. */
    @JvmStatic
    fun primary(colorScheme: ColorScheme): Long = colorScheme.primary.value.toLong()

    /** `TextSelectionColors(handleColor, backgroundColor)` from packed Color longs. */
    @JvmStatic
    fun selectionColors(handleColor: Long, backgroundColor: Long): TextSelectionColors =
        TextSelectionColors(Color(handleColor.toULong()), Color(backgroundColor.toULong()))
}
