/*
 * A no-argument callback that writes null into the held state and returns Unit; kind is stored but
 * invoke ignores it, so every instance acts alike.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 15: the update dialog's dismiss, which clears the shown update. */
public final class MainViewModelImpl implements Function0 {
    public final MutableState state;
    public final int kind;

    public MainViewModelImpl(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
