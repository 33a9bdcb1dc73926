package app.download;

public final class ResetTask
implements ClickAction {
    public final int branch;
    public final PluginSearchViewModel owner;
    public final MutableState state;

    public ResetTask(PluginSearchViewModel owner, MutableState state, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object run() {
        // The default branch and branch 0 do the same thing: clear the text, then reset plugins.
        // Every branch value behaves alike.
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
