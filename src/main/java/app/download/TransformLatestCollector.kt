package app.download

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The collector [ScopedJobStarter] hands to the upstream flow (kotlinx ChannelFlowTransformLatest's
 * inner collector): each value cancels and joins the transform still running for the previous one
 * (its job is kept in [holder]), then starts [PipelineCollector.pipeline] for this value undispatched
 * in [scope], emitting to [updater].
 */
fun ValueCollector(
    holder: Ref.ObjectRef<Any?>,
    scope: CoroutineScope,
    owner: PipelineCollector,
    updater: FlowCollector<Any?>
): FlowCollector<Any?> = FlowCollector { value ->
    (holder.element as Job?)?.apply {
        cancel(PipelineCollectorHandles.childCancelled())
        join()
    }
    val transform = owner.pipeline as suspend (FlowCollector<Any?>, Any?) -> Unit
    holder.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        transform(updater, value)
    }
}
