/*
 * Holds saved locals and the resume result for a suspended call into CoroutineOwner.runOwner,
 * which receives this object again when the coroutine resumes.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public CoroutineOwner savedOwner;
    public Object savedValue;
    public CallerFrame savedFrame;
    public int savedInt;
    public int savedOtherInt;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public ResumeContinuation(CoroutineOwner coroutineOwner, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so runOwner can tell this
        // continuation apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return CoroutineOwner.runOwner(this.owner, null, null, this);
    }
}
