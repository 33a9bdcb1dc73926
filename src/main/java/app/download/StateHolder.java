package app.download;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StateHolder implements ScrollableState {

    public final Lambda source;
    public final StateListener callbacks;
    public final MutatorMutex gate;
    public final MutableState enabledState;
    public final MutableState loadingState;
    public final MutableState errorState;

    public StateHolder(Function1 callback) {
        // The callback has to be a Kotlin Lambda; any other Function1 implementation fails this
        // cast.
        this.source = (Lambda) callback;
        this.callbacks = new StateListener(this);
        this.gate = new MutatorMutex();
        Boolean valueOf = Boolean.FALSE;
        this.enabledState = StateFactory.stateOf(valueOf, StateEquality.INSTANCE);
        this.loadingState = StateFactory.stateOf(valueOf, StateEquality.INSTANCE);
        this.errorState = StateFactory.stateOf(valueOf, StateEquality.INSTANCE);
    }

    @Override
    public final boolean isScrollInProgress() {
        return ((Boolean) this.enabledState.getValue()).booleanValue();
    }

    @Override
    public final float dispatchRawDelta(float f) {
        return ((Number) ((Function1) this.source).invoke(Float.valueOf(f))).floatValue();
    }

    @Override
    public final Object scroll(MutatePriority actionKey, Function2 suspendBiFunction, Continuation continuation) {
        Object withScope = ScopeUtils.withScope(new ScopedLaunchAction(this, actionKey, suspendBiFunction, null), continuation);
        // When the scope suspends, the suspended marker is passed back up; otherwise the block's
        // result is discarded and Unit is returned.
        return withScope == CoroutineSingletons.COROUTINE_SUSPENDED ? withScope : Unit.INSTANCE;
    }
}
