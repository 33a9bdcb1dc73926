package app.download

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** Placeholder: the home page (pager page 0) comes with issue 13. */
@Composable
fun HomePage(nav: NavHostController, pagerState: PagerState) {
}
