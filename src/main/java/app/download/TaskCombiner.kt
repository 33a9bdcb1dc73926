/*
 * Implements Xs in one of two modes chosen by the constructor. With an array of Xs, it passes them
 * and the collector to DU.t. With a suspend block, it runs the block on an O00 that wraps the
 * collector and the current coroutine context, then calls q() on it even if the block throws.
 */
package app.download

import app.download.D2
import app.download.DU
import app.download.O00
import app.download.Xs
import app.download.Ys
import app.download.r50
import kotlin.coroutines.coroutineContext

/**
 * 任务组合器 - 支持两种模式
 */
class TaskCombiner : Xs {
    val mode: Int
    val flows: Array<out Xs>?
    val block: (suspend (Ys) -> Unit)?

    constructor(flows: Array<out Xs>) {
        this.mode = 1
        this.flows = flows
        this.block = null
    }

    constructor(block: suspend (Ys) -> Unit) {
        this.mode = 0
        this.block = block
        this.flows = null
    }

    override suspend fun a(collector: Ys) {
        when (mode) {
            1 -> {
                val arr = flows!!
                DU.t(collector, r50(arr), D2(3, null), arr)
            }
            else -> {
                val scope = O00(collector, coroutineContext)
                try {
                    block!!(scope)
                } finally {
                    scope.q()
                }
            }
        }
    }
}
