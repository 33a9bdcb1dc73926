/*
 * Node operation that casts the value from the listener to NodeLifecycleCallback and calls its
 * onLifecycleEvent; a shared DEFAULT instance is built with 0, 0 and 3.
 */
package app.download

class LifecycleCallbackNode(first: Int, second: Int, third: Int) :
    ComposeNodeBase(first, second, third) {
  override fun execute(span: OperationArgs, listener: UrlTracker, tracker: SlotEditor,
      drawStyle: RememberHandler) {
    val fontSize = listener.p()
    // The cast throws ClassCastException when the value is not a NodeLifecycleCallback.
    val base = fontSize as NodeLifecycleCallback
    base.onLifecycleEvent()
  }

  companion object {
    val DEFAULT: LifecycleCallbackNode = LifecycleCallbackNode(0, 0, 3)
  }
}
