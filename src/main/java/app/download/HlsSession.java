/*
 * Runs one accepted socket as a coroutine. invoke builds a fresh instance from the continuation it
 * is given, then starts it by calling invokeSuspend. Label 0 means the first entry, where the
 * socket goes to the shared HlsLocalServer's handleConnection. Label 1 means a resume after that
 * call suspended; only the failure check is left, and then it returns Unit.
 */
package app.download;

import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** One client of {@link HlsAcceptLoop}: its request is answered by {@code HlsLocalServer.handleConnection}. */
public final class HlsSession extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final HlsLocalServer sessionHandler;
    public final Socket socket;

    public HlsSession(HlsLocalServer hlsLocalServer, Socket socket, Continuation continuation) {
        super(2, continuation);
        this.sessionHandler = hlsLocalServer;
        this.socket = socket;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HlsSession) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HlsSession(this.sessionHandler, this.socket, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resumed call comes in with label 1 and skips the handler, so each socket is handled at
        // most once.
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // The label is set before the call, so a suspension inside handleConnection resumes
            // into the else branch.
            this.label = 1;
            Object result = this.sessionHandler.handleConnection(this.socket, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
