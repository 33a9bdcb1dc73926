package app.download

/** Refreshed on each value DownloadCallback kind 3 collects, unless its [source] reports [SkipState]. */
class SettingsGate(val source: Source, private val onRefresh: (Boolean) -> Unit) {
    fun interface Source {
        fun current(): Any?
    }

    companion object {
        @JvmStatic
        fun refresh(gate: SettingsGate, force: Boolean) = gate.onRefresh(force)
    }
}

/** What a SettingsGate's source reports while refreshes are to be skipped. */
object SkipState
