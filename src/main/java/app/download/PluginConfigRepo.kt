/*
 * Keeps a merged app configuration: the remote config, locally saved plugins, and the JavaScript
 * plugin files under filesDir/plugins, all published through state flows. Construction restores
 * installed IDs and local plugins from SharedPreferences, then starts loadConfig in the
 * background. loadConfig fetches under a mutex with a five-minute cache, merges, picks a banner,
 * and on its first pass in the process compares installed scripts' versions with remote ones.
 * downloadPlugin, writePluginScript, saveLocalPlugin and checkAndUpdatePlugins (when it writes a
 * script) re-run mergeConfig from the last raw remote config, so configFlow picks up script
 * changes on disk. Every file path comes from resolvePluginFile.
 */
package app.download

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.quavotec.data.remote.Announcement
import com.quavotec.data.remote.AppConfig
import com.quavotec.data.remote.PluginInfo
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** 插件配置仓库 — config + plugin scripts + 下载状态 + 检查更新 + 本地插件 */
class PluginConfigRepo(val context: Context, val apiClient: ApiClient) {
    private val gson = Gson()
    /**
     * Stores the installed_plugins string set, the local_plugins JSON array and
     * dismissed_banner_version, which pickBanner reads.
     */
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("jiqu_config", Context.MODE_PRIVATE)

    // AppConfig 远程配置
    private val configState = MutableStateFlow<AppConfig?>(null)
    /**
     * Carries the merged config, meaning remote plus local plugins with script metadata filled in,
     * not the raw fetch kept in remoteConfig. It is null until the first successful load.
     */
    @JvmField val configFlow = configState.asStateFlow()

    // 已安装脚本的插件ID
    private val installedIdsState = MutableStateFlow(setOf<String>())
    /**
     * Grows only through markInstalled. checkAndUpdatePlugins reads it to choose which plugins get
     * a version comparison.
     */
    @JvmField val installedIdsFlow = installedIdsState.asStateFlow()

    // 当前展示的横幅公告（时间窗口内、未被关闭）
    @JvmField val updateInfoState = MutableStateFlow<Announcement?>(null)
    /**
     * Set from pickBanner on each network load. It is null when no announcement qualifies.
     */
    @JvmField val updateInfoFlow = updateInfoState.asStateFlow()

    // 版本更新后的插件名
    private val failedNamesState = MutableStateFlow<List<String>?>(null)
    /**
     * Lists the names, or ids when the name is blank, of plugins whose scripts were replaced by a
     * newer remote version. It stays null until a replacement happens.
     */
    @JvmField val failedNamesFlow = failedNamesState.asStateFlow()

    // 本地开发插件列表
    private val localPluginsState = MutableStateFlow<List<PluginInfo>>(emptyList())

    /**
     * Starts at zero, so the first loadConfig call always gets past the cache check. It is written
     * only inside the mutex.
     */
    @Volatile
    private var lastFetchMillis = 0L

    // 最近一次拉取的原始远程配置（未合并）
    @Volatile
    private var remoteConfig: AppConfig? = null

    // 扫描标记：进程生命期内仅对已安装插件做一次版本对比
    @Volatile
    private var pluginsScanned = false

    /** 进程级互斥锁：防止多协程并发进入 loadConfig 重复拉取 + 合并 */
    private val mutex = Mutex()
    /** 缓存时长 5 分钟 */
    private val cacheTtlMillis = 300_000L

    // ===== 首次加载 =====

    init {
        // This scope is kept only for the initial background load.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // 从 SharedPreferences 恢复已安装插件 ID
        val saved = prefs.getStringSet("installed_plugins", emptySet()) ?: emptySet()
        // Restored before the load launches, so the first version scan sees the persisted
        // installed IDs.
        installedIdsState.value = saved
        // 恢复本地插件
        localPluginsState.value = runCatching {
            // A missing entry gives null from fromJson, and malformed JSON throws inside
            // runCatching. Either case falls back to an empty list.
            gson.fromJson(prefs.getString("local_plugins", null), Array<PluginInfo>::class.java)?.toList()
        }.getOrNull() ?: emptyList()
        // This can race with callers' own loadConfig calls. The mutex serializes them, so a later
        // caller usually gets the cached result.
        scope.launch { loadConfig() }
    }

    // ===== 加载配置（带缓存，对外暴露 suspend，避免 IO 调用方阻塞） =====
    suspend fun loadConfig(force: Boolean = false): AppConfig? {
        return mutex.withLock {
            val now = System.currentTimeMillis()
            val current = configState.value
            // Cache hit example: the last fetch was at 1,000,000 ms and the call comes at
            // 1,200,000 ms. Since 200,000 < 300,000, the current merged config is returned without
            // a network call. Passing force=true skips this check.
            if (!force && now - lastFetchMillis < cacheTtlMillis && current != null) return@withLock current

            // A failed fetch returns null and leaves every state and lastFetchMillis untouched, so
            // the next call tries again.
            val cfg = apiClient.fetchAppConfig() ?: return@withLock null

            remoteConfig = cfg
            // Merging reads script files and can block up to 3 s per plugin while evaluating them,
            // so it runs off the caller's thread.
            val merged = withContext(Dispatchers.Default) { mergeConfig(cfg) }
            configState.value = merged
            lastFetchMillis = now
            updateInfoState.value = pickBanner(cfg.announcements, now)

            // 检查需要安装/更新的远程插件（自动安装未安装的 + 版本检查）
            withContext(Dispatchers.Default) { checkAndUpdatePlugins(cfg) }
            // Returns the raw remote config, not the merged one. Callers that need local plugins
            // and metadata must read configFlow.
            cfg
        }
    }

    // ===== 检查并更新插件脚本（版本检测，仅对已安装插件） =====
    private suspend fun checkAndUpdatePlugins(appCfg: AppConfig) {
        val remotePlugins = appCfg.plugins.filter { it.enabled && !it.scriptUrl.isNullOrBlank() }
        val installed = installedIdsState.value
        // 进程内仅首次扫描时对比已安装插件的版本
        val doScan = !pluginsScanned

        val failed = mutableListOf<String>()
        // 是否有脚本被写入，需要重新合并配置
        var updated = false

        for (p in remotePlugins) {
            // Plugins with an id that resolvePluginFile rejects are skipped entirely.
            val file = resolvePluginFile(p.id) ?: continue
            val fileExists = file.exists()
            val isInstalled = installed.contains(p.id)
            // A missing file is downloaded whether or not the plugin is marked installed, and
            // without a version check. The installed set is not changed here.
            if (!fileExists) {
                val content = runCatching { apiClient.fetchScript(p.scriptUrl) }.getOrNull()
                if (!content.isNullOrBlank()) {
                    withContext(Dispatchers.IO) { file.parentFile?.mkdirs(); file.writeText(content) }
                    updated = true
                }
                continue
            }

            // Version comparison happens only on the first pass per process, and only for
            // installed plugins whose file already exists.
            if (doScan && isInstalled) {
                val remoteScript = runCatching { apiClient.fetchScript(p.scriptUrl) }.getOrNull()
                if (!remoteScript.isNullOrBlank()) {
                    // 在独立守护线程中解析脚本元数据，最多等待 3 秒
                    val remoteResult = if (remoteScript.isBlank()) null else {
                        val remoteRef = AtomicReference<ScriptOutcome?>()
                        // The evaluation runs on a separate daemon thread, so a hanging script is
                        // abandoned after join(3000). If the thread has not finished, the
                        // reference stays null and the version counts as empty.
                        val remoteThread = Thread { remoteRef.set(PluginEngine.evaluateScript(remoteScript)) }
                        remoteThread.contextClassLoader = PluginEngine::class.java.classLoader
                        remoteThread.isDaemon = true
                        remoteThread.start()
                        remoteThread.join(3000L)
                        if (remoteThread.isAlive) {
                            runCatching { remoteThread.interrupt() }
                        }
                        remoteRef.get()
                    }
                    // An empty version on either side skips the comparison and leaves the local
                    // file as it is.
                    val remoteVersion = remoteResult?.version ?: ""
                    val localContent = readPluginScript(p.id)
                    val localExtVersion = if (localContent == null) "" else {
                        val localResult = if (localContent.isBlank()) null else {
                            val localRef = AtomicReference<ScriptOutcome?>()
                            val localThread = Thread { localRef.set(PluginEngine.evaluateScript(localContent)) }
                            localThread.contextClassLoader = PluginEngine::class.java.classLoader
                            localThread.isDaemon = true
                            localThread.start()
                            localThread.join(3000L)
                            if (localThread.isAlive) {
                                runCatching { localThread.interrupt() }
                            }
                            localRef.get()
                        }
                        localResult?.version ?: ""
                    }
                    if (remoteVersion.isNotBlank() && localExtVersion.isNotBlank()) {
                        val remotePartsChk = parseVersion(remoteVersion)
                        val localPartsChk = parseVersion(localExtVersion)
                        val maxLenChk = maxOf(remotePartsChk.size, localPartsChk.size)
                        // Components are compared left to right, with missing parts treated as 0.
                        // For example, remote "v1.2.1" gives [1,2,1] and local "1.2" gives [1,2],
                        // padded to [1,2,0]. Index 2 differs with 1>0, so the script is replaced.
                        // "1.2" against "1.2.0" never differs, so nothing happens.
                        for (i in 0 until maxLenChk) {
                            val r = remotePartsChk.getOrElse(i) { 0 }
                            val l = localPartsChk.getOrElse(i) { 0 }
                            if (r != l) {
                                // Only a newer remote version replaces the file. An older one
                                // stops the loop with no change.
                                if (r > l) {
                                    withContext(Dispatchers.IO) {
                                        file.delete()
                                        // A write failure is swallowed, but the plugin is still
                                        // listed and a re-merge is still requested.
                                        runCatching { file.writeText(remoteScript) }
                                    }
                                    failed.add(if (p.name.isNullOrBlank()) p.id else p.name)
                                    updated = true
                                }
                                break
                            }
                        }
                    }
                }
            }
        }

        // Set even when fetches failed, so those plugins are not compared again until the process
        // restarts.
        if (doScan) pluginsScanned = true
        if (updated) {
            // Re-merges so the new scripts' metadata shows up. remoteConfig was set by loadConfig
            // before this call.
            configState.value = mergeConfig(remoteConfig)
        }
        // An empty result keeps the previous value instead of clearing it.
        if (failed.isNotEmpty()) failedNamesState.value = failed
    }

    // ===== 下载插件脚本 =====
    suspend fun downloadPlugin(p: PluginInfo): String? {
        val file = resolvePluginFile(p.id) ?: return null
        val script = apiClient.fetchScript(p.scriptUrl)
        // When the fetch returns null, the existing local script, if any, is returned without
        // re-merging.
        if (script == null) {
            return if (file.exists()) file.readText() else null
        }
        withContext(Dispatchers.IO) {
            file.parentFile?.mkdirs()
            file.writeText(script)
        }
        // Runs on the caller's dispatcher and re-evaluates every plugin's script.
        configState.value = mergeConfig(remoteConfig)
        return script
    }

    // ===== 读取脚本 =====
    fun readPluginScript(pluginId: String): String? {
        val file = resolvePluginFile(pluginId) ?: return null
        return if (file.exists()) file.readText() else null
    }

    // ===== 校验 pluginId + 防路径逃逸 =====
    fun resolvePluginFile(pluginId: String): File? {
        if (pluginId.isBlank()) return null
        // 字符白名单：仅允许字母数字、下划线、连字符、点号
        if (!pluginId.matches(Regex("^[A-Za-z0-9_.\\-]+$"))) {
            Log.w(TAG, "Reject pluginId with illegal chars: $pluginId")
            return null
        }
        // 双保险：拒绝显式 .. 的同时，确保 canonicalPath 仍在 plugins 目录之下
        if (pluginId == "." || pluginId == ".." || pluginId.contains("..")) {
            Log.w(TAG, "Reject pluginId with path escape: $pluginId")
            return null
        }
        val dir = File(context.filesDir, "plugins")
        val candidate = File(dir, "$pluginId.js")
        val canonicalDir = runCatching { dir.canonicalPath }.getOrNull() ?: return null
        val canonicalTarget = runCatching { candidate.canonicalPath }.getOrNull() ?: return null
        // The trailing separator stops a sibling path that only shares the prefix, such as a
        // "plugins2" directory, from passing.
        if (!canonicalTarget.startsWith(canonicalDir + File.separator)) {
            Log.w(TAG, "Reject pluginId escaping plugins dir: $pluginId")
            return null
        }
        return candidate
    }

    // ===== 写入脚本文件 =====
    fun writePluginScript(pluginId: String, script: String) {
        val file = resolvePluginFile(pluginId) ?: run {
            Log.w(TAG, "writePluginScript skipped: invalid pluginId=$pluginId")
            return
        }
        // Unlike downloadPlugin, the write and the merge run on the calling thread.
        file.parentFile?.mkdirs()
        file.writeText(script)
        // 刷新 configState
        configState.value = mergeConfig(remoteConfig)
    }

    // ===== 标记安装完成 =====
    fun markInstalled(pluginId: String) {
        // A new set instance is published so the StateFlow value actually changes.
        val set = installedIdsState.value.toMutableSet()
        set.add(pluginId)
        installedIdsState.value = set
        // 同时持久化
        prefs.edit().putStringSet("installed_plugins", set).apply()
    }

    // ===== 本地插件 =====
    fun saveLocalPlugin(plugin: PluginInfo) {
        // Any entry with the same id is replaced and moved to the end. In mergeConfig a remote
        // plugin with that id still wins.
        localPluginsState.value = localPluginsState.value.filter { it.id != plugin.id } + plugin
        prefs.edit().putString("local_plugins", gson.toJson(localPluginsState.value)).apply()
        configState.value = mergeConfig(remoteConfig)
    }

    // ===== 横幅公告：启用、在时间窗口内、未被关闭（dismissed_banner_version），高优先级在前 =====
    private fun pickBanner(announcements: List<Announcement>, now: Long): Announcement? {
        val dismissed = prefs.getInt("dismissed_banner_version", 0)
        // Non-dismissible banners skip the version test. Dismissible ones show only when their
        // version exceeds the stored one, which defaults to 0. A blank or unparseable start or end
        // time is treated as an open bound, and the end time is exclusive.
        return announcements.filter { a ->
            a.enabled && a.type == "banner" && (!a.dismissible || a.version > dismissed) &&
                (parseTime(a.startTime)?.let { now >= it } ?: true) && (parseTime(a.endTime)?.let { now < it } ?: true)
        }.sortedByDescending { if (it.priority == "high") 1 else 0 }.firstOrNull()
    }

    // ===== 合并远程配置与本地插件 =====
    private fun mergeConfig(cfg: AppConfig?): AppConfig {
        // A null remoteConfig yields a default AppConfig, so local plugins still appear before any
        // fetch succeeds.
        val base = cfg ?: AppConfig()
        // 按 id 去重，先到者保留（远程优先）
        val seen = mutableSetOf<String>()
        val deduped = mutableListOf<PluginInfo>()
        // 先加入远程插件
        base.plugins.forEach { p ->
            if (p.id.isBlank()) return@forEach
            // Plugins with blank ids are dropped. seen.add returns false for a repeated id, so
            // only the first occurrence is kept.
            if (seen.add(p.id)) deduped.add(p)
        }
        // 再加入本地插件（id 冲突时远程优先）
        localPluginsState.value.forEach { p ->
            if (p.id.isBlank()) return@forEach
            if (seen.add(p.id)) deduped.add(p)
        }
        // 对所有插件做元数据补全
        val mergedPlugins = deduped.map { p ->
            val script = readPluginScript(p.id)
            // 在独立守护线程中解析脚本元数据，最多等待 3 秒
            val meta = if (script.isNullOrBlank()) null else {
                val metaRef = AtomicReference<ScriptOutcome?>()
                // Uses the same three-second daemon-thread pattern as the version scan. A
                // timed-out or blank script leaves meta null.
                val thread = Thread { metaRef.set(PluginEngine.evaluateScript(script)) }
                thread.contextClassLoader = PluginEngine::class.java.classLoader
                thread.isDaemon = true
                thread.start()
                thread.join(3000L)
                if (thread.isAlive) {
                    runCatching { thread.interrupt() }
                }
                metaRef.get()
            }
            // The server name wins. Otherwise the script's name is used, and the fallback is an
            // empty string.
            val finalName = when {
                !p.name.isNullOrBlank() -> p.name
                meta != null -> meta.name ?: ""
                else -> ""
            }
            // type 来源：服务端 > meta > ID 推断兜底
            val serverType = p.type
            val metaType = meta?.type ?: ""
            // Fallback examples: id "Foo_Sniffer" lowercases to end in "_sniffer" and becomes
            // "parse". "abc_tool" becomes "tool". "abc" becomes "search".
            val finalType = when {
                serverType.isNotBlank() -> serverType
                metaType.isNotBlank() -> metaType
                // 从 id 后缀推断：parse/sniffer→parse, tool→tool, 默认 search
                else -> p.id.lowercase().let { lower ->
                    when {
                        lower.endsWith("_parse") || lower.endsWith("_sniffer") -> "parse"
                        lower.endsWith("_tool") -> "tool"
                        else -> null
                    }
                } ?: "search"
            }
            if (meta != null) {
                // Server fields win for description, author, icon and the input fields. For
                // version the order is reversed: the script's own version wins and the server
                // value is the fallback.
                p.copy(
                    name = finalName,
                    description = p.description.ifBlank { meta.description },
                    version = meta.version.ifBlank { p.version },
                    author = p.author.ifBlank { meta.author },
                    icon = p.icon.ifBlank { meta.icon },
                    type = finalType,
                    urlPattern = p.urlPattern.ifBlank { meta.urlPattern },
                    inputHint = p.inputHint.ifBlank { meta.inputHint },
                    inputPlaceholder = p.inputPlaceholder.ifBlank { meta.inputPlaceholder }
                )
            } else {
                p.copy(name = finalName, type = finalType)
            }
        }
        return base.copy(plugins = mergedPlugins)
    }

    companion object {
        private const val TAG = "ConfigRepo"

        /** 版本号去除 v 前缀后按点号/连字符解析为整数列表 */
        /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss" or "yyyy-MM-dd" in local time; blank or unreadable is no bound. */
        private fun parseTime(t: String): Long? = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { f ->
            runCatching { java.text.SimpleDateFormat(f, java.util.Locale.ROOT).apply { isLenient = false }.parse(t.trim())?.time }.getOrNull()
        }

        /**
         * Non-numeric parts become 0. For example, "v1.2-beta" splits into 1, 2 and beta, giving
         * [1,2,0].
         */
        private fun parseVersion(v: String): List<Int> = v.trim().trimStart('v', 'V')
            .split('.', '-').map { it.toIntOrNull() ?: 0 }
    }
}
