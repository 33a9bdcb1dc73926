/*
 * Records the resumed value in result, ORs the sign bit into label, then calls owner.l with this
 * continuation and returns whatever that call returns.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public x3 savedOwner;
    public final x3 owner;
    public mK savedItem;
    public Ha savedEntry;

    public ContinuationStateMachine(x3 owner, ContinuationImpl ah) {
        super(ah);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the top bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.l(this);
    }
}
