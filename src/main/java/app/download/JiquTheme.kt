/*
 * Reads the theme mode and palette id as state from the settings store, turns them into a
 * light-or-dark flag and a colour set, and builds a material3 colour scheme from that set. The set
 * goes into a composition local first, and MaterialTheme then wraps the content.
 */
package app.download

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.quavotec.MainActivity
import com.quavotec.data.repository.SettingsRepository

/**
 * The app's theme: the stored theme mode ("system" follows the system, "dark" / "light") and
 * palette id (unknown ids fall back to blue) from the settings store give the colour set, which is
 * provided as [ThemeColors.LOCAL_THEME_COLORS]; material3's theme ([BoxComposables.MaterialTheme]) gets the
 * matching colour scheme and the default typography.
 */
@Composable
fun JiquTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Keyed on the context: inside MainActivity its repository is shared, and anywhere else a new
    // repository is built on the application context.
    val settings = remember(context) {
        (context as? MainActivity)?.settingsRepository ?: SettingsRepository(context.applicationContext)
    }
    // These initial values apply until the store emits, so the first frame follows the system with
    // the blue palette.
    val themeMode by settings.setting0.collectAsState("system")
    val themeColor by settings.setting1.collectAsState("blue")
    // Only the exact strings dark and light override; system or any other value, such as an
    // unknown one, uses isSystemInDarkTheme.
    val dark = when (themeMode) {
        "dark" -> true
        "light" -> false
        else -> isSystemInDarkTheme()
    }
    // themeColor is cast to String, and colorSet uses the same dark flag to pick the dark or light
    // variant of the palette.
    val colors = ThemeColors.colorSet(ThemeColors.getColorById(themeColor as String), dark)
    val colorScheme = if (dark) {
        // Both schemes share every slot except onPrimaryContainer, which is primaryLight in dark
        // mode and primaryDark in light mode.
        darkColorScheme(
            primary = colors.primary.color, onPrimary = Color.White,
            primaryContainer = colors.primaryContainer.color, onPrimaryContainer = colors.primaryLight.color,
            background = colors.background.color, onBackground = colors.textPrimary.color,
            surface = colors.surface.color, onSurface = colors.textPrimary.color,
            surfaceVariant = colors.surfaceVariant.color, onSurfaceVariant = colors.textSecondary.color,
            error = ThemeColors.WARNING.color,
        )
    } else {
        lightColorScheme(
            primary = colors.primary.color, onPrimary = Color.White,
            primaryContainer = colors.primaryContainer.color, onPrimaryContainer = colors.primaryDark.color,
            background = colors.background.color, onBackground = colors.textPrimary.color,
            surface = colors.surface.color, onSurface = colors.textPrimary.color,
            surfaceVariant = colors.surfaceVariant.color, onSurfaceVariant = colors.textSecondary.color,
            error = ThemeColors.WARNING.color,
        )
    }
    // Providing the colours outside MaterialTheme lets the content read both ThemeColors and
    // MaterialTheme values.
    CompositionLocalProvider(ThemeColors.LOCAL_THEME_COLORS provides colors) {
        @Suppress("UNCHECKED_CAST")
        BoxComposables.MaterialTheme(colorScheme, Shapes(), Typography(), content as Function2<Composer, Int, Unit>, currentComposer, 0)
    }
}

/** A packed Color long as a Color. */
private val Long.color: Color get() = Color(toULong())
