package app.download

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Placeholder: the player screen (route player/{taskId}?previewUrl=...) comes with issue 16. */
@Composable
fun PlayerScreen(nav: NavHostController, entry: NavBackStackEntry) {
}
