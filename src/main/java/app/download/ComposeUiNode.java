package app.download;

/** ComposeUiNode's Companion as R8 left its read (Constructor.getClass(), a null check). */
public final class ComposeUiNode {
    public static final Object Constructor = androidx.compose.ui.node.ComposeUiNode.Companion;

    private ComposeUiNode() {}
}
