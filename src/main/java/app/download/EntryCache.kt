/*
 * Keeps `CacheEntry` objects both in a list and in a `LongKeyMap` keyed by entry id, and publishes
 * a map snapshot through an observable state. `sortedEntries` sorts the list in place, but only
 * while `dirty` is false. `unregister` removes an entry from the list and from the map's
 * open-addressing table, then reports the id through `onDropped`. `dispatchUpdate` forwards
 * position updates to the attached session's builder.
 */
package app.download

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Registry of [CacheEntry] items keyed by their ids, with a lazily sorted entry list
 * and an observable snapshot map.
 */
class EntryCache(
    serial: Long,
) : EntryRegistry {

    var session: UpdateSession? = null

    var policy: EntryPolicy? = null

    var listener: EntryListener? = null

    var launch: LongCallback? = null

    var onChanged: LongCallback? = null

    var onDropped: LongCallback? = null

    val entries = ArrayList<CacheEntry>()

    val index = LongKeyMap()

    /**
     * Starts at the `serial` passed to the constructor.
     */
    val clock = AtomicLong(serial)

    /**
     * Sorting happens only while this is false. After the first sort it is set to true, and later
     * calls return the list unsorted until something resets it.
     */
    var dirty = false

    // ── Snapshot ───────────────────────────────────────────────────────────────

    val snapshotState: ObservableState =
        UiUtils.createState(LongKeyMaps.EMPTY, EqualityPolicies.DEFAULT)

    /**
     * Reads the current value of the observable state and casts it to `LongKeyMap`.
     */
    val snapshot: LongKeyMap get() = snapshotState.value as LongKeyMap

    /**
     * Resolves both positions through the session's builder and commits the update;
     * returns true when no session is attached.
     */
    fun dispatchUpdate(
        drawableFactory: LayoutHandle,
        tessellationFactor: Long,
        rootElevation: Long,
        touch: TouchInfo?,
        interactive: Boolean,
    ): Boolean {
        // Without a session, nothing is resolved or committed, and the call reports true.
        var current = session
        if (current != null) {
            var builder = current.builder
            var layerContext = UpdateBuilder.resolve(builder, drawableFactory, tessellationFactor)
            var marginRect = UpdateBuilder.resolve(builder, drawableFactory, rootElevation)
            builder.setInteractive(interactive)
            // The result of `commit` is returned as is; the third argument is always false here.
            return builder.commit(layerContext, marginRect, false, touch)
        }
        return true
    }

    fun sortedEntries(s: LayoutHandle): ArrayList<CacheEntry> {
        if (!dirty) {
            val selector = EntryLambda(14, s)
            // Sorts `entries` in place, so callers holding the returned list see the new order.
            ListUtils.sortWith(LambdaComparator(1, selector), entries)
            dirty = true
        }
        return entries
    }

    fun unregister(context: CacheEntry) {
        var current = context.id
        var idx = index
        // Ids not in the index return early, so the list and `onDropped` are left alone.
        if (!idx.contains(current)) return
        entries.remove(context)
        val key = context.id
        // Open-addressing lookup of the key in the map's metadata groups
        val hash = key.hashCode() * -862048943
        val mixed = hash xor (hash shl 16)
        val tag = mixed and 0x7f
        val mask = idx.capacity
        // The probe starts at the hash bits above the 7-bit tag, masked by `capacity`, which
        // serves as the index mask.
        var probe = (mixed ushr 7) and mask
        var probeOffset = 0
        var slot = -1
        search@ while (true) {
            val metadata = idx.metadata
            val word = probe shr 3
            val shift = (probe and 7) shl 3
            // Reads eight metadata bytes starting at `probe`, joining two longs when the group
            // crosses a word boundary; at shift 0 the upper word is masked out.
            val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (metadata[word] ushr shift)
            val tagged = (tag * 72340172838076673L) xor group
            // Bytes whose high bit is set in `matches` may hold `tag`; each candidate's key is
            // then compared exactly.
            var matches = tagged.inv() and (tagged - 72340172838076673L) and GROUP_MASK
            while (matches != 0L) {
                val candidate = ((matches.countTrailingZeroBits() shr 3) + probe) and mask
                if (idx.keys[candidate] == key) {
                    slot = candidate
                    break@search
                }
                matches = matches and (matches - 1L)
            }
            // The search stops when the group contains a byte marking an empty slot, since the key
            // cannot sit further along the chain.
            if ((group and (group.inv() shl 6) and GROUP_MASK) != 0L) {
                break
            }
            probeOffset += 8
            // The step grows by 8 on each round, so the probe jumps 8, 16 and then 24 slots ahead.
            probe = (probe + probeOffset) and mask
        }
        if (slot >= 0) {
            // Mark the slot as deleted in both metadata copies and clear its value
            idx.entryCount--
            val metadata = idx.metadata
            val capacity = idx.capacity
            val word = slot shr 3
            val shift = (slot and 7) shl 3
            val updated = (metadata[word] and (255L shl shift).inv()) or (254L shl shift)
            metadata[word] = updated
            // This second write keeps the copied group bytes consistent, so that reads wrapping
            // past the table end see the deleted mark as well.
            metadata[(((slot - 7) and capacity) + (capacity and 7)) shr 3] = updated
            idx.values[slot] = null
        }
        // The callback gets the removed id; keys left in the table are not cleared.
        onDropped?.invoke(key)
    }

    companion object {
        @JvmField
        val DEFAULT_POLICY = StateSaver(SaverCallbacks.save, 20, RestoreCallbacks.restore)

        // 0x8080808080808080
        private const val GROUP_MASK = -0x7f7f7f7f7f7f7f80L
    }
}
