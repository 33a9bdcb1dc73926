/*
 * Passes the given items, with the receiving item, to processItems for handling.
 */
package app.download

internal suspend fun CollectItem.collectItems(items: List<CollectItem>) {
    processItems(items, this)
}
