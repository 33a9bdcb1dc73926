package app.download;

import android.util.Log;

import java.net.ServerSocket;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class HlsAcceptLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ServerSocket serverSocket;
    public final HlsLocalServer sessionHandler;

    public HlsAcceptLoop(ServerSocket serverSocket, HlsLocalServer hlsLocalServer, Continuation continuation) {
        super(2, continuation);
        this.serverSocket = serverSocket;
        this.sessionHandler = hlsLocalServer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HlsAcceptLoop hlsAcceptLoop = (HlsAcceptLoop) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke runs it to completion on a fresh copy and returns
        // Unit.
        hlsAcceptLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HlsAcceptLoop hlsAcceptLoop = new HlsAcceptLoop(this.serverSocket, this.sessionHandler, continuation);
        hlsAcceptLoop.L$0 = obj;
        return hlsAcceptLoop;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        while (CoroutineScopeKt.isActive(coroutineScope)) {
            ServerSocket serverSocket = this.serverSocket;
            if (serverSocket.isClosed()) {
                break;
            }
            Socket accept;
            try {
                // accept blocks the thread itself, not only the coroutine, so cancelling the scope
                // does not wake it; the socket has to be closed to end a pending accept.
                accept = serverSocket.accept();
            } catch (Exception e) {
                if (CoroutineScopeKt.isActive(coroutineScope)) {
                    Log.e("HlsLocalServer", "accept failed", e);
                }
                break;
            }
            // Each session is launched as a child of the same scope, so cancelling the scope also
            // cancels the open sessions; the loop goes straight back to accept without waiting for
            // the session.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HlsSession(this.sessionHandler, accept, null));
        }
        return Unit.INSTANCE;
    }
}
