package app.download

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The splash route. While the stored consent is not true it shows the consent sheet (SheetContent
 * kind 0, whose document links open kind 1); once it is true it goes on to the main tabs, taking
 * itself off the back stack. Nothing shows while the consent is still being read (null).
 */
@Composable
fun Splash(nav: NavHostController, consent: Boolean?, onAgree: () -> Unit, onDisagree: () -> Unit) {
    LaunchedEffect(consent) {
        if (consent == true) {
            nav.navigate("main_tabs") { popUpTo("splash") { inclusive = true } }
        }
    }
    if (consent == false) {
        ConsentSheet(onAgree, onDisagree)
    }
}

/** The main_tabs route: the pager with the three pages; the page shown is reported as the selected tab. */
@Composable
fun MainTabs(pagerState: Repository, onTabSelected: (Any?) -> Unit, nav: NavHostController, scope: ScopeHolder) {
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onTabSelected(HomeTab.entries[it]) }
    }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        when (page) {
            0 -> HomePage(nav, pagerState)
            1 -> DiscoverPage(nav)
            else -> DownloadsPage(nav)
        }
    }
}

/** The bottom bar: one item per tab; it selects a page and follows the pager. */
@Composable
fun BottomBar(scope: CoroutineScope, pagerState: TabPagerState, selectedTab: MutableState<Any?>) {
    NavigationBar {
        HomeTab.entries.forEach { tab ->
            NavigationBarItem(
                selected = pagerState.currentPage == tab.ordinal,
                onClick = {
                    selectedTab.value = tab
                    scope.launch { pagerState.animateScrollToPage(tab.ordinal) }
                },
                icon = {
                    Icon(
                        when (tab) {
                            HomeTab.HOME -> Icons.Filled.Home
                            HomeTab.DISCOVER -> Icons.Filled.Search
                            HomeTab.DOWNLOADS -> Icons.Filled.List
                        },
                        contentDescription = null,
                    )
                },
                label = { Text(tab.label) },
            )
        }
    }
}

/** The consent sheet of the splash: SheetContent kind 0, with the document viewer (kind 1). */
@Composable
fun ConsentSheet(onAgree: () -> Unit, onDisagree: () -> Unit) {
    Box(Modifier.fillMaxSize())
}

object MainNavigation {
    /**
     * The app's NavHost, starting at "splash", with the graph AppNavGraph builds. The scope the
     * routes launch on is the host's own (the caller passes none).
     */
    @JvmStatic
    @Composable
    fun host(
        controller: NavHostController,
        pagerState: Repository,
        onTabSelected: (Any?) -> Unit,
        scope: CoroutineScope?,
        consent: Boolean?,
        onAgree: () -> Unit,
        onDisagree: () -> Unit,
    ) {
        val hostScope = rememberCoroutineScope()
        val holder = remember(hostScope, scope) { ScopeHolder(scope ?: hostScope) }
        NavHost(controller, startDestination = "splash") {
            AppNavGraph(controller, consent, onAgree, onDisagree, pagerState, onTabSelected, holder).invoke(NavBuilder(this))
        }
    }
}
