/*
 * Singleton frame clock that also acts as its own coroutine context element. Context operations
 * (get, minusKey, plus) delegate to CursorUtil helpers. withFrameNanos wraps the frame callback in
 * a FrameDelayCoroutine and runs it through AsyncRunner.runInContext on
 * DispatcherDefaults.DEFAULT, returning that call's result to the suspended caller.
 */
package app.download;

import androidx.compose.runtime.MonotonicFrameClock;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IoContextProvider implements MonotonicFrameClock {
    public static final IoContextProvider INSTANCE = new IoContextProvider();

    @Override
    public final Object fold(Object obj, Function2 suspendBiFunction) {
        // As a single-element context, folding applies the operation exactly once, to the initial
        // value and this.
        return suspendBiFunction.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key elementKey) {
        return CursorUtil.findElement(this, elementKey);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key elementKey) {
        return CursorUtil.removeKey(this, elementKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContextElement2) {
        return CursorUtil.combine(this, coroutineContextElement2);
    }

    @Override // app.download.ContextElement
    public final Object withFrameNanos(Function1 historyClickListener, Continuation continuation) {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
        // The work runs on DispatcherDefaults.DEFAULT; the IO dispatcher read on the line before
        // is not passed on.
        return AsyncRunner.runInContext(DispatcherDefaults.DEFAULT, new FrameDelayCoroutine(historyClickListener, null), continuation);
    }
}
