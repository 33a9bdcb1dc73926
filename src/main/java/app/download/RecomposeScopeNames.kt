package app.download

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The maps RecomposeScopeHandle keeps: instance tokens, and each derived state's recorded value. */
typealias InstanceTokenMap = MutableObjectIntMap<Any>
typealias DependencyMap = MutableScatterMap<DerivedValue<*>, Any?>

/** The value a derived state had when the dependencies were recorded. */
fun DependencyMap.valueFor(state: DerivedValue<*>): Any? = this[state]

object EquivalencePolicies {
    @JvmField val structural: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
