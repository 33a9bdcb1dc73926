package app.download

/** The player's episode buttons; kind 1 (the next-episode button) selects the playlist's next entry. */
class EpisodeSelector(@JvmField val vm: TorrentPreviewViewModel, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> vm.nextTaskId?.let { vm.selectTaskId(it) }
        }
    }
}
