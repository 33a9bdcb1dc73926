package app.download;

import kotlin.jvm.functions.Function2;

public final class ScopedFunction
extends BoundReference
implements Function2 {
    public ScopedFunction(int arity, int flags, Class ownerClass, Object receiver, String name, String signature) {
        super(arity, flags, ownerClass, receiver, name, signature);
    }

    /**
     * Both arguments are cast, and the call goes to TargetHandler.handle with receiver as the
     * handler. Arguments of other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        Payload payload = (Payload)first;
        CallContext context = (CallContext)second;
        return TargetHandler.handle((TargetHandler)this.receiver, payload, context);
    }
}
