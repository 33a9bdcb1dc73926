package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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
import androidx.compose.runtime.currentComposer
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

/**
 * The consent sheet of the splash: SheetContent kind 0 (title, notice, the two document links,
 * "同意并继续" and "不同意并退出") on a sheet at the bottom of the screen. A document link puts the
 * document's name in [document]; the sheet then shows the document viewer (kind 1) with that title,
 * one line saying the document's text is not in the app (the code holds no agreement texts), and
 * "我已阅读", which closes it.
 */
@Composable
fun ConsentSheet(onAgree: () -> Unit, onDisagree: () -> Unit) {
    val document = remember { mutableStateOf<Any?>(null) }
    Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.BottomCenter) {
        Box(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))) {
            val title = document.value as String?
            val composer = currentComposer
            if (title == null) {
                val sheet = remember(onAgree, onDisagree) { SheetContent(onAgree as Any, onDisagree as Any, document as Any, 0) }
                sheet.invoke(Unit, composer, 0)
            } else {
                val viewer = remember(title) {
                    SheetContent({ document.value = null } as Any, title as Any, "《$title》的正文未包含在本应用中。" as Any, 1)
                }
                viewer.invoke(Unit, composer, 0)
            }
        }
    }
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
