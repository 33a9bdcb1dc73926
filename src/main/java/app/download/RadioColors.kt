package app.download

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** RadioButtonDefaults.colors with the selected colour given (the path pickers' radios, through [ResultKt]). */
object RadioColors {
    @Composable
    @JvmStatic
    @JvmName("of")
    fun of(selected: Color): RadioButtonColors = RadioButtonDefaults.colors(selectedColor = selected)
}
