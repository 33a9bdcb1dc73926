package app.download

import androidx.compose.runtime.Composable

/** Placeholder until the foundation (branch f) brings the theme: draws the content as it is. */
@Composable
fun JiquTheme(content: @Composable () -> Unit) {
    content()
}
