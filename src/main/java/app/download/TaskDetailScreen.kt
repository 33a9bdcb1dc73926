package app.download

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Placeholder: the task detail screen (route detail/{taskId}) comes with issue 14. */
@Composable
fun TaskDetailScreen(nav: NavHostController, entry: NavBackStackEntry) {
}
