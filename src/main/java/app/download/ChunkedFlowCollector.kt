/*
 * Acts as a restricted suspend lambda that walks `source` and hands its items to a `SequenceSink`
 * in lists of five, suspending after each `emit`. `invoke` builds a fresh instance through
 * `create`, which stores the sink in `collector`, then runs `invokeSuspend` from label 0. Before
 * each suspension the sink, the current list or ring, the iterator and the skip count are saved in
 * fields, and `label` records where to resume. Labels 1 to 5 rebuild the loop state from those
 * fields or finish.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.download

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

import java.util.ArrayList
import java.util.Arrays

/**
 * Walks [source] and emits its items to the [SequenceSink] in lists of five.
 */
class ChunkedFlowCollector(
    val source: Iterator<Any?>,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Implementation of Function2's invoke method
    override fun invoke(p1: Any?, p2: Any?): Any? {
         // Each call gets its own instance bound to `p1` as the sink, so several runs never share
         // resume state; the Unit result starts the machine at label 0.
         return (create(p1, p2 as Continuation<Any?>) as ChunkedFlowCollector).invokeSuspend(Result.success(Unit))
    }

    // Implementation of create method
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy reads the same `source` iterator, not a restarted one.
        val instance = ChunkedFlowCollector(source, completion as Continuation<Any?>)
        instance.collector = value
        return instance
    }

    // Sink receiving the emitted lists
    var collector: Any? = null

    // State saved across suspensions
    var iterator: Iterator<Any?>? = null
    /**
     * `buffer` holds the list or ring just emitted, and `index` holds the number of items to skip
     * on resume.
     */
    var buffer: Any? = null
    var index: Int = 0

    // Resume point of the state machine
    var label: Int = 0

    /**
     * Returns `COROUTINE_SUSPENDED` after every `emit` and Unit once the items run out, so a
     * source of 12 items emits 5, then 5, then 2, and then ends.
     */
    override fun invokeSuspend(raw: Result<Any?>): Any? {
        // The raw result: the value, or a Result.Failure holding the exception.
        val result: Any? = raw.value
        val intrinsics = COROUTINE_SUSPENDED
        var skip: Int
        val chunk: ArrayList<Any?>
        val sink: SequenceSink
        val pending: Iterator<Any?>
        when (label) {
            0 -> {
                // A failure passed in on the first entry is rethrown before anything is read.
                if (result is Result.Failure) throw result.exception
                sink = collector as SequenceSink
                pending = source
                chunk = ArrayList(5)
                skip = 0
            }
            1 -> {
                skip = index
                // The saved iterator continues after the last item already placed in a chunk, so
                // no item is emitted twice.
                pending = iterator!!
                sink = collector as SequenceSink
                if (result is Result.Failure) throw result.exception
                // A new list is needed because the one just emitted now belongs to the sink and
                // must not be filled again.
                chunk = ArrayList(5)
            }
            2, 5 -> {
                if (result is Result.Failure) throw result.exception
                // Labels 2 and 5 are only set just before the final `emit`, so resuming there
                // simply ends the sequence.
                return Unit
            }
            3, 4 -> {
                var ring: CircularBuffer
                val ringSink: SequenceSink
                if (label == 4) {
                    ring = buffer as CircularBuffer
                    ringSink = collector as SequenceSink
                    if (result is Result.Failure) throw result.exception
                    // Both ring labels drop the head element on resume before anything else is
                    // done.
                    ring.removeHead()
                } else {
                    val remaining = iterator!!
                    ring = buffer as CircularBuffer
                    ringSink = collector as SequenceSink
                    if (result is Result.Failure) throw result.exception
                    ring.removeHead()
                    while (remaining.hasNext()) {
                        val item = remaining.next()
                        val size = ring.count()
                        val capacity = ring.capacity
                        if (size == capacity) {
                            throw IllegalStateException("ring buffer is full")
                        }
                        val start = ring.startIndex
                        val length = ring.length
                        // The next free slot wraps around the array; for example, start 3, length
                        // 2 and capacity 4 give slot 1.
                        val slot = (start + length) % capacity
                        val items = ring.items
                        items[slot] = item
                        ring.length = length + 1
                        if (ring.count() == capacity) {
                            if (ring.length < 5) {
                                // Grow the buffer before it is emitted
                                var grown = capacity + (capacity shr 1) + 1
                                // Growth is capacity times 1.5 plus 1, capped at 5: capacity 2
                                // grows to 4, while capacity 4 would give 7 and is cut to 5.
                                if (grown > 5) {
                                    grown = 5
                                }
                                val copy: Array<Any?> = if (ring.startIndex == 0) {
                                    Arrays.copyOf(items, grown)
                                } else {
                                    ring.toArray(arrayOfNulls<Any?>(grown))
                                }
                                ring = CircularBuffer(copy, ring.length)
                                continue
                            }
                            val full = ArrayList<Any?>(ring)
                            collector = ringSink
                            buffer = ring
                            iterator = remaining
                            label = 3
                            ringSink.emit(full, this)
                            return intrinsics
                        }
                    }
                }
                if (ring.length > 5) {
                    val full = ArrayList<Any?>(ring)
                    collector = ringSink
                    buffer = ring
                    iterator = null
                    label = 4
                    ringSink.emit(full, this)
                    return intrinsics
                }
                if (!ring.isEmpty()) {
                    collector = null
                    buffer = null
                    iterator = null
                    label = 5
                    ringSink.emit(ring, this)
                    return intrinsics
                }
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // The skip count at entry is kept so it can be stored in `index` and restored when label 1
        // resumes.
        val initialSkip = skip
        while (pending.hasNext()) {
            val item = pending.next()
            if (skip > 0) {
                skip--
                continue
            }
            chunk.add(item)
            // A full chunk of five suspends at once; the iterator and sink are saved first so
            // label 1 can carry on.
            if (chunk.size == 5) {
                collector = sink
                buffer = chunk
                iterator = pending
                index = initialSkip
                label = 1
                sink.emit(chunk, this)
                return intrinsics
            }
        }
        // A last partial chunk is still emitted, and the fields are cleared because no later step
        // reads them.
        if (!chunk.isEmpty()) {
            collector = null
            buffer = null
            iterator = null
            label = 2
            sink.emit(chunk, this)
            return intrinsics
        }
        // An empty source, or one that ended exactly on a multiple of five, returns without
        // another `emit`.
        return Unit
    }
}
