/*
 * Function reference adapter that casts its two arguments to a Payload and a Continuation and
 * passes them to TargetHandler.handle, with the bound receiver as the TargetHandler.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScopedFunction
extends FunctionReferenceImpl
implements Function2 {
    public ScopedFunction(int arity, int flags, Class ownerClass, Object receiver, String name, String signature) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Payload payload = (Payload)first;
        Continuation context = (Continuation)second;
        return TargetHandler.handle((TargetHandler)this.receiver, payload, context);
    }
}
