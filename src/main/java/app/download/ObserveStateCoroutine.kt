package app.download

internal suspend fun ObserveStateCoroutine(
    flow: ObservableState,
    owner: ViewStateOwner,
    listener: MutableHolder<Any?>,
) {
    // Suspends while collecting; values reach listener through the adapter.
    val scoped = FlowFactory.fromBlock(StopTaskAction(6, flow))
    val collector = FlowCollectorAdapter(owner, 0, listener)
    scoped.collect(collector)
}
