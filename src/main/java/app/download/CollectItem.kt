package app.download

/** What [collectItems] runs on: it processes a list of items, given with the item that asks. */
interface CollectItem {
    suspend fun processItems(items: List<CollectItem>, item: CollectItem)
}
