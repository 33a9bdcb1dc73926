/*
 * Flow operator that collects its upstream flow through a three-argument suspend pipeline inside
 * its own coroutine scope. create lets the channel-flow machinery rebuild the operator with a new
 * context, buffer capacity or overflow policy while keeping the same pipeline and upstream flow.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PipelineCollector extends ChannelFlowOperator {
    public final SuspendLambda pipeline;

    public PipelineCollector(Function3 pipeline, Flow flow, CoroutineContext context, int capacity, BufferOverflow options) {
        super(flow, context, capacity, options);
        // The Function3 must be a SuspendLambda, or this cast throws ClassCastException.
        this.pipeline = (SuspendLambda) pipeline;
    }

    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow options) {
        return new PipelineCollector((Function3) this.pipeline, this.flow, context, capacity, options);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        // A COROUTINE_SUSPENDED result must be passed up unchanged so the caller suspends too; any
        // other result means collection has finished, and it is reported as Unit.
        Object result = Helpers.coroutineScope(new ScopedJobStarter(this, collector, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
