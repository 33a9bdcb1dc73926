package app.download;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IoContextProvider implements ContextElement {
    public static final IoContextProvider INSTANCE = new IoContextProvider();

    @Override
    public final Object fold(Object obj, Function2 suspendBiFunction) {
        return suspendBiFunction.invoke(obj, this);
    }

    @Override
    public final ElementResult get(ElementKey elementKey) {
        return CursorUtil.findElement(this, elementKey);
    }

    @Override
    public final CoroutineContextElement2 minusKey(ElementKey elementKey) {
        return CursorUtil.removeKey(this, elementKey);
    }

    @Override
    public final CoroutineContextElement2 plus(CoroutineContextElement2 coroutineContextElement2) {
        return CursorUtil.combine(this, coroutineContextElement2);
    }

    @Override // app.download.ContextElement
    public final Object runOnIo(Function1 historyClickListener, Continuation continuation) {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
        return AsyncRunner.runInContext(DispatcherDefaults.DEFAULT, new FrameDelayCoroutine(historyClickListener, null), continuation);
    }
}
