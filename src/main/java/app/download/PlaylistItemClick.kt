package app.download

import androidx.compose.runtime.MutableState

/** A row of the player's episode list: selects the playlist entry at [index] and closes the list ([panelOpen]). */
class PlaylistItemClick(
    @JvmField val vm: TorrentPreviewViewModel,
    @JvmField val index: Int,
    @JvmField val panelOpen: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        vm.playlistState.value.getOrNull(index)?.let { vm.selectTaskId(it.id) }
        panelOpen.value = false
    }
}
