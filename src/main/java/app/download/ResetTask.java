/*
 * Callback that clears the search text held in state and then asks the view model to reset its
 * plugin list. Both branches do the same, so branch changes nothing, and the text is emptied
 * before the reset runs.
 */
package app.download;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetTask
implements Function0<Object> {
    public final int branch;
    public final PluginSearchViewModel owner;
    public final MutableState state;

    public ResetTask(PluginSearchViewModel owner, MutableState state, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            default: {
                this.state.setValue("");
                this.owner.resetPlugins();
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.state.setValue("");
        this.owner.resetPlugins();
        return Unit.INSTANCE;
    }
}
