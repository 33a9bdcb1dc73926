package app.download

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/** Placeholder: the parse screen (route parse?magnetUri=) comes with issue 13. */
@Composable
fun ParseScreen(nav: NavHostController, scope: CoroutineScope, pagerState: PagerState, entry: NavBackStackEntry) {
}
