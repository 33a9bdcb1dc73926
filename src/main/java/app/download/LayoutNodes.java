package app.download;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion, which the inlined layouts touch before creating a node. */
public final class LayoutNodes {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private LayoutNodes() {}
}
