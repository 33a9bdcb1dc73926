package app.download;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Ignores every event it receives. onEvent has no effect.
 * (Compose's EmptySemanticsModifier: applySemantics adds no semantics.)
 */
public final class EventObserver extends Modifier.Node implements SemanticsModifierNode {
    @Override // app.download.EventSink
    public final void applySemantics(SemanticsPropertyReceiver event) {
    }
}
