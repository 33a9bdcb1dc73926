/*
 * Transform that holds a two-argument function and a one-argument function. transform calls only
 * the two-argument one, with the value and the continuation, and returns its result.
 */
package app.download;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

public final class TwoStepInvoker implements Transform {
    public final FunctionBase function;
    public final FunctionBase suspendingFunction;

    /**
     * Both arguments are cast to FunctionBase, so an argument that is not a FunctionBase makes
     * construction throw ClassCastException.
     */
    public TwoStepInvoker(Function2 suspendBiFunction, Function1 historyClickListener) {
        this.suspendingFunction = (FunctionBase) suspendBiFunction;
        this.function = (FunctionBase) historyClickListener;
    }

    @Override // app.download.Transform
    public final Object transform(a10 obj, Object continuation) {
        return ((Function2) this.suspendingFunction).invoke(obj, continuation);
    }
}
