package app.download;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusState;
import kotlin.jvm.functions.Function1;

public final class CallbackHolder extends Modifier.Node implements FocusEventModifierNode {
    public Function1 callback;

    @Override
    public final void onFocusEvent(FocusState event) {
        // callback is a plain mutable field and has to be set before the first focus event reaches
        // this node.
        this.callback.invoke(event);
    }
}
