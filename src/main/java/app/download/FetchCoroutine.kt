/*
 * Suspends only to call loadPlaylist on the receiving TorrentPreviewViewModel.
 */
package app.download

internal suspend fun TorrentPreviewViewModel.fetchCoroutine() {
    loadPlaylist()
}
