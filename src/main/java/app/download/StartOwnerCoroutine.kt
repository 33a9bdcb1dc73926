/*
 * Starts the given download owner from inside a suspending function.
 */
package app.download

private suspend fun startOwnerCoroutine(owner: DownloadOwner) {
    owner.start()
}
