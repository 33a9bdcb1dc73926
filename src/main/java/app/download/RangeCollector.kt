/*
 * Fetches the items from the start position and cancels each one through the source's controller.
 */
package app.download

class RangeCollector(
  private val source: RangeSource,
  private val start: Long
) {

  suspend fun run() {
    val items = source.fetchRange(start)
    for (i in items) {
      source.controller.cancel(i.toLong())
    }
  }
}
