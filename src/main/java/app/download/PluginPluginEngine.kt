package app.download

/** What the installed parse plugins made of a link (DownloadViewModel.loadUrl). */
sealed class PluginPluginEngine {
    /** A plugin returned a playable/downloadable [url] for the link. */
    class ParseUrl(val url: String) : PluginPluginEngine()

    /** Plugins matched the link but none of them found anything in it. */
    object ProbeResult : PluginPluginEngine()

    /** No plugin is meant for the link: [value] is what the caller's fallback gave. */
    class ParseResult(val value: String?) : PluginPluginEngine()
}

/**
 * Runs the installed, enabled parse plugins whose urlPattern matches [link] (a case-insensitive
 * regex, or a substring when the pattern is no valid regex), in catalogue order.
 */
fun PluginEngine.parseUrl(link: String, fallback: () -> Result<String>): PluginPluginEngine {
    val installed = configRepository.installedIdsFlow.value
    val plugins = (configRepository.configFlow.value?.plugins ?: emptyList()).filter { p ->
        p.id in installed && p.enabled && p.type == "parse" && p.urlPattern.isNotBlank() &&
            runCatching { Regex(p.urlPattern, RegexOption.IGNORE_CASE).containsMatchIn(link) }
                .getOrElse { link.contains(p.urlPattern, ignoreCase = true) }
    }
    if (plugins.isEmpty()) return PluginPluginEngine.ParseResult(fallback().getOrNull())
    for (plugin in plugins) {
        val script = configRepository.readPluginScript(plugin.id) ?: continue
        val url = parse(script, plugin.id, link).response.results.firstOrNull { it.url.isNotBlank() }?.url
        if (url != null) return PluginPluginEngine.ParseUrl(url)
    }
    return PluginPluginEngine.ProbeResult
}

/** Trims the link the parse screen was opened with (a shared text or a deep link argument). */
internal fun normalizeLink(link: String): String = link.trim()
