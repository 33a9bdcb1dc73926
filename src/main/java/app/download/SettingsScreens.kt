package app.download

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// Placeholders: the profile, about and theme screens come with issue 15.

@Composable
fun SettingsPage(nav: NavHostController) {
}

@Composable
fun AboutScreen(nav: NavHostController) {
}

@Composable
fun ThemeScreen(nav: NavHostController) {
}
