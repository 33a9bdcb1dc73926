/*
 * Receives items from group.source and hands each to group.action, decrementing group.counter
 * after each one and returning at zero; the counter must start positive.
 */
package app.download

import app.download.DU

/**
 * 循环接收元素并交给处理函数，直到剩余计数归零
 */
class RetryLoop(val group: ConsumerGroup) {
    suspend fun run() {
        check(group.counter.value.get() > 0)
        while (true) {
            DU.A(group.scope.j())
            val action = group.action
            val item = group.source.receive()
            action(item)
            if (group.counter.value.decrementAndGet() == 0) return
        }
    }
}
