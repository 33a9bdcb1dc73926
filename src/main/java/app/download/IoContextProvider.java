package app.download;

public final class IoContextProvider implements ContextElement {
    public static final IoContextProvider INSTANCE = new IoContextProvider();

    @Override
    public final Object fold(Object obj, SuspendBiFunction suspendBiFunction) {
        return suspendBiFunction.invoke2(obj, this);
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
    public final Object runOnIo(HistoryClickListener historyClickListener, TaskContinuation continuation) {
        TaskDispatcher coroutineDispatcher = DispatchersHolder.IO;
        return AsyncRunner.runInContext(DispatcherDefaults.DEFAULT, new FrameDelayCoroutine(historyClickListener, null), continuation);
    }
}
