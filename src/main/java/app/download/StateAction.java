package app.download;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kinds 4 and 5: the consent sheet's document links, which put the document to show (用户协议 / 隐私协议) in the state. */
public final class StateAction implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(kind == 4 ? "用户协议" : "隐私协议");
        return Unit.INSTANCE;
    }
}
