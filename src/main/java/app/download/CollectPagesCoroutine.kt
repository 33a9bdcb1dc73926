/*
 * Runs a kind-12 KindAction over pageSource inside the given channel scope.
 */
package app.download

internal suspend fun CollectPagesCoroutine(scope: ChannelScope, pageSource: PageSource) {
    val action = KindAction(12, pageSource)
    ChannelScopes.run(scope, ActionBlock(action, null))
}
