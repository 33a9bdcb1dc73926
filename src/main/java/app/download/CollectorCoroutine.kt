/*
 * Builds a collect block from the source, a DbHelper over the scope's default provider and the
 * binder, then runs it in the scope.
 */
package app.download

internal suspend fun collectSource(scope: InputScope, sourceFlow: SeekableSource, dataBinder: DataBinder) {
    val provider = scope.defaults.provider
    val helper = DbHelper(provider)
    val block = collectBlock(sourceFlow, helper, dataBinder)
    scope.runIn(block)
}
