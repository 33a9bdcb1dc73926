package app.download

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** Placeholder: the discover page (pager page 1) comes with issue 13. */
@Composable
fun DiscoverPage(nav: NavHostController) {
}
