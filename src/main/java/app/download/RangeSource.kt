package app.download

/**
 * RangeCollector's source, written from its one caller: it fetches the items from a start
 * position and has a controller that cancels items by id.
 */
interface RangeSource {
    val controller: RangeController

    suspend fun fetchRange(start: Long): Iterable<Number>
}

/** Cancels an item by its id. */
interface RangeController {
    fun cancel(id: Long)
}
