package app.download;

import java.lang.reflect.Field;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;
import kotlinx.coroutines.flow.internal.ChildCancelledException;

/** The kotlinx flow internals {@link PipelineCollector}'s collector reaches (internal classes are public in bytecode). */
public final class PipelineCollectorHandles {
    private PipelineCollectorHandles() {
    }

    /** What transformLatest cancels the previous transform with: kotlinx's internal ChildCancelledException. */
    public static CancellationException childCancelled() {
        return new ChildCancelledException();
    }

    /** ChannelFlowOperator's protected upstream {@code flow} field of {@code collector}. */
    public static Flow upstream(PipelineCollector collector) {
        try {
            Field field = ChannelFlowOperator.class.getDeclaredField("flow");
            field.setAccessible(true);
            return (Flow) field.get(collector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
