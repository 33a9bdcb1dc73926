/*
 * Unpacks a stored argument value according to caseIndex, invokes target as the suspend function
 * shape that index selects, and emits whatever it returns to the given FlowCollector. The two
 * constructor values must agree, and a mismatch fails at the casts inside applyAll.
 */
package app.download

import kotlinx.coroutines.flow.FlowCollector

/**
 * Kotlin 协程 CPS 桥接：将挂起类型擦除回调分发到具体类型的挂起 lambda。
 */
internal class CoroutineBridge(
    private val caseIndex: Int,
    private val target: Any
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun applyAll(collector: FlowCollector<Any?>, savedArgs: Any?) {
        // Each branch yields the lambda's return value, and any caseIndex outside 0 to 3 takes the
        // two-argument path.
        val result: Any? = when (caseIndex) {
            // Case 0 passes savedArgs through whole, while every other case requires it to be an
            // array holding the arguments in order.
            0 -> (target as suspend (Any?) -> Any?).invoke(savedArgs)
            1 -> {
                val a = savedArgs as Array<Any?>
                (target as suspend (Any?, Any?, Any?) -> Any?).invoke(a[0], a[1], a[2])
            }
            2 -> {
                // Numeric slots are read through Number, so a boxed Int or Long at index 0 both
                // become a Long (5 becomes 5L), and index 3 must be a Boolean.
                val a = savedArgs as Array<Any?>
                (target as suspend (Long, Int, Int, Boolean) -> Any?).invoke(
                    (a[0] as Number).toLong(), (a[1] as Number).toInt(),
                    (a[2] as Number).toInt(), a[3] as Boolean
                )
            }
            3 -> {
                val a = savedArgs as Array<Any?>
                (target as suspend (DownloadTaskEntity, String, String, List<*>, Boolean) -> Any?).invoke(
                    a[0] as DownloadTaskEntity, a[1] as String, a[2] as String,
                    a[3] as List<*>, a[4] as Boolean
                )
            }
            else -> {
                val a = savedArgs as Array<Any?>
                (target as suspend (Any?, Any?) -> Any?).invoke(a[0], a[1])
            }
        }
        // Exactly one value, possibly null, is emitted per applyAll call, and only after the call
        // completes.
        collector.emit(result)
    }
}
