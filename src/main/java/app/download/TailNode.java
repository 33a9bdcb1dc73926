package app.download;

import androidx.compose.ui.Modifier;

/**
 * Prints as "<tail>". The active flag follows onAttach and onDetach.
 */
public final class TailNode extends Modifier.Node {
    public boolean active;

    public TailNode() {
        super();
    }

    @Override
    public final void onDetach() {
        this.active = false;
    }

    @Override  // androidx.compose.ui.Modifier.Node
    public final String toString() {
        return "<tail>";
    }

    @Override
    public final void onAttach() {
        this.active = true;
    }
}
