package app.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

/**
 * The downloads tab (pager page 2): DownloadComposables.DownloadsScreen with its view model from
 * the app's component. A row opens detail/{taskId} (NavigateAction kind 0), its play button
 * player/{taskId} (kind 1).
 */
@Composable
fun DownloadsPage(nav: NavHostController) {
    val onTaskClick = remember(nav) { NavigateAction(nav, 0) }
    val onOpenFile = remember(nav) { NavigateAction(nav, 1) }
    @Suppress("UNCHECKED_CAST")
    DownloadComposables.DownloadsScreen(onTaskClick as (Any?) -> Any?, onOpenFile as (Any?) -> Any?, null, currentComposer, 0)
}
