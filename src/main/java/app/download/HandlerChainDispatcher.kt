package app.download

class HandlerChainDispatcher {
  val handlers: ItemVector<Handler> = ItemVector(arrayOfNulls<Handler>(16))

  suspend fun dispatch(event: Event) {
    // Size and content are read once, before the handlers run
    val size = handlers.size
    if (size <= 0) {
      return
    }
    val content = handlers.content
    // Handlers run one after another, and a throwing handler stops the rest from being notified.
    for (i in 0 until size) {
      MathUtil.notifyHandler(content[i] as Handler, event)
    }
  }
}
