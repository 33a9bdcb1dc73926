package app.download

import com.quavotec.data.remote.PluginInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The plugin screen's install actions (ClickActionTask kinds 2 and 3).

/** Downloads a catalogue plugin's script and marks it installed; false when the download failed. */
suspend fun PluginSearchViewModel.installPlugin(plugin: PluginInfo): Boolean {
    configRepository.downloadPlugin(plugin) ?: return false
    configRepository.markInstalled(plugin.id)
    return true
}

/**
 * Installs the script at url as a local plugin, under the id, name and type its plugin object
 * declares; false when it can't be fetched or declares no id.
 */
suspend fun PluginSearchViewModel.installFromUrl(url: String): Boolean {
    val repo = configRepository
    val script = repo.apiClient.fetchScript(url)?.takeIf { it.isNotBlank() } ?: return false
    val meta = withContext(Dispatchers.IO) { PluginEngine.evaluateScript(script) } ?: return false
    if (repo.resolvePluginFile(meta.id) == null) return false
    repo.writePluginScript(meta.id, script)
    repo.saveLocalPlugin(PluginInfo(id = meta.id, name = meta.name, type = meta.type, version = meta.version, scriptUrl = url))
    repo.markInstalled(meta.id)
    return true
}
