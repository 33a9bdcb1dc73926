package app.download

/**
 * A plugin script's own metadata, read from its global plugin object by PluginMetaReader
 * (PluginEngine.evaluateScript). Blank properties are empty strings; type defaults to "search".
 */
data class ScriptOutcome(
    val id: String,
    val name: String,
    val type: String,
    val version: String,
    val description: String,
    val author: String,
    val icon: String,
    val urlPattern: String,
    val inputHint: String,
    val inputPlaceholder: String
)
