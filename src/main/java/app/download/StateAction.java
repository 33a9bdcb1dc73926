package app.download;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 4 and 5: the consent sheet's document links, which put the document to show (用户协议 / 隐私协议) in the state;
 * kind 23: the settings screen's 清除缓存 row, which opens its confirm.
 */
public final class StateAction implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 23) {
            state.setValue(Boolean.TRUE);
        } else {
            state.setValue(kind == 4 ? "用户协议" : "隐私协议");
        }
        return Unit.INSTANCE;
    }
}
