package app.download

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** Placeholder: the downloads page (pager page 2) comes with issue 14. */
@Composable
fun DownloadsPage(nav: NavHostController) {
}
