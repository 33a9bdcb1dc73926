/*
 * Holds per-scope data for a composition owner: flags, a slot anchor, a callback, a token and maps
 * of tracked instances and derived-value dependencies. It is valid only while it has an owner and
 * an anchor that reports valid; release flags the owner with pendingRelease, then drops the owner
 * and both maps.
 */
package app.download

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.structuralEqualityPolicy

class RecomposeScopeHandle(owner: CompositionOwner) {
    @JvmField var flags: Int = 0
    @JvmField var anchor: SlotAnchor? = null
    @JvmField var callback: ((Any?, Any?) -> Any?)? = null
    @JvmField var currentToken: Int = 0
    @JvmField var tracker: MutableObjectIntMap<Any>? = null
    @JvmField var dependencyTracker: MutableScatterMap<DerivedValue<*>, Any?>? = null
    @JvmField var owner: CompositionOwner? = owner

    val isValid: Boolean
        get() = owner != null && (anchor?.isValid() ?: false)

    fun invalidateForResult(instance: Any?): Int {
        val result = owner?.invalidate(this, instance) ?: 0
        // A zero or absent owner result becomes 1, so callers never receive 0.
        return if (result != 0) result else 1
    }

    fun release() {
        owner?.pendingRelease = true
        owner = null
        tracker = null
        dependencyTracker = null
    }

    fun setMarked(marked: Boolean) {
        flags = if (marked) {
            flags or 0x20
        } else {
            flags and 0x20.inv()
        }
    }

    fun updateCallback(callback: (Any?, Any?) -> Any?) {
        this.callback = callback
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun hasDerivedValueChanged(record: DerivedValue<*>, dependencies: MutableScatterMap<DerivedValue<*>, Any?>): Boolean {
            record as DerivedValue<Any?>
            // Without its own policy a derived value is compared with structural equality, so the
            // check reports a change when equals fails against the recorded value.
            val policy = record.policy ?: structuralEqualityPolicy()
            return !policy.equivalent(record.currentRecord().value, dependencies[record])
        }
    }
}
