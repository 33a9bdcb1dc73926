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

/** The first-run notice of the consent sheet, as SheetContent kind 0 gives it. */
private const val CONSENT_NOTICE = "欢迎使用「即取」。本应用是一款运行在您设备本地的视频解析与磁力/BT 下载工具。在开始使用前，请您阅读并同意《用户协议》与《隐私协议》，并特别注意其中的免责条款：\n\n· 本应用不存储、不托管、不审核任何第三方资源，所有下载内容由您本人主动提供；\n· 本应用不主动收集您的个人身份信息，下载任务与偏好设置仅保留在您本地；\n· 本应用集成友盟 U-App 匿名统计 SDK 用于产品运营分析，统计内容不含姓名、手机号等可识别个人身份的信息；\n· 插件由第三方或您本人提供，其合法性、安全性由其作者负责，请谨慎启用未知来源的插件；\n· 您需年满 18 周岁或在监护人陪同下使用，并遵守所在地法律法规；\n· 因使用本应用下载、传播违法内容引发的任何责任由您本人独立承担，与开发者无关。"

/**
 * The consent sheet of the splash, laid out as SheetContent kind 0 (which doesn't compile yet):
 * title, the notice in a scrollable box, the links to the two documents, "同意并继续" and
 * "不同意并退出". A link opens the document viewer (kind 1): its title, one line saying the
 * document's text is not included in the app (the code holds no agreement texts), and "我已阅读".
 */
@Composable
fun ConsentSheet(onAgree: () -> Unit, onDisagree: () -> Unit) {
    val document = remember { mutableStateOf<String?>(null) }
    Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 20.dp),
        ) {
            val title = document.value
            if (title == null) {
                Text("服务协议与隐私说明", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("在继续之前，请仔细阅读以下内容", style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(16.dp))
                Box(Modifier.fillMaxWidth().heightIn(min = 140.dp, max = 220.dp).verticalScroll(rememberScrollState())) {
                    Text(CONSENT_NOTICE, style = MaterialTheme.typography.bodySmall)
                }
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    TextButton(onClick = { document.value = "用户协议" }, modifier = Modifier.weight(1f)) { Text("用户协议") }
                    TextButton(onClick = { document.value = "隐私协议" }, modifier = Modifier.weight(1f)) { Text("隐私协议") }
                }
                Button(onClick = onAgree, modifier = Modifier.fillMaxWidth()) { Text("同意并继续") }
                Spacer(Modifier.height(8.dp))
                TextButton(onClick = onDisagree, modifier = Modifier.fillMaxWidth()) { Text("不同意并退出") }
            } else {
                Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(16.dp))
                Text("《$title》的正文未包含在本应用中。", style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(16.dp))
                Button(onClick = { document.value = null }, modifier = Modifier.fillMaxWidth()) { Text("我已阅读") }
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
