/*
 * A list node that supplies position-shifted bounds. collect runs a scoped coroutine built from
 * CollectBlock and ResolveBlock. resolveOutput returns the caller's bounds moved by this node's
 * resolved position, but only while the node is active and after markDirty has set flushed. isBusy
 * always reports false, and the empty value is one shared static token.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class DeferredSource extends ListNode implements Collectable, Dirtyable, Emptyable {
    public static final EmptyToken emptyValue = new EmptyToken(28);
    public boolean flushed;
    public SourceHandle channel;

    @Override
    public final Object getEmptyValue() {
        return emptyValue;
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    // Offsets the supplied bounds by the position of the given context; null while not active.
    public static final Bounds resolveOutput(DeferredSource node, QueryContext context, Function0 scopeHelper) {
        // Until markDirty runs, flushed is false and every call returns null.
        if (node.active && node.flushed) {
            QueryContext targetContext = Queries.toContext(node);
            // The context is used only when its settings are active; otherwise the result is null.
            QueryContext validatedContext = context.getSettings().active ? context : null;
            if (validatedContext != null) {
                // scopeHelper supplies the base bounds, and a null from it also yields null.
                Bounds scopeBuffer = (Bounds) scopeHelper.get();
                if (scopeBuffer != null) {
                    Bounds targetBuffer = targetContext.resolve(validatedContext, false);
                    // Adds a point built from the resolved x and y to the base bounds via plus.
                    return scopeBuffer.plus(PointUtils.of(targetBuffer.x, targetBuffer.y));
                }
            }
        }
        return null;
    }

    @Override
    public final Object collect(QueryContext context, Function0 scopeHelper, Continuation $completion) {
        Object result = CoroutineUtils.runScoped(new CollectBlock(this, context, scopeHelper, new ResolveBlock(this, context, scopeHelper), null), $completion);
        // Passes the suspension marker up so the caller can resume later; otherwise the block has
        // finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void markDirty(DirtyMark mark) {
        // Nothing in this class resets flushed, so once it is set, resolveOutput passes this check
        // whenever the node is active.
        this.flushed = true;
    }
}
