/*
 * Wraps ComposeUiNode.Companion's node constructor and four setters once, at class initialisation,
 * so every caller shares the same ComposeUiNodeFactory and NodeSetter instances.
 */
package app.download;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion's constructor and setters. */
public final class LayoutNodeSetters {
    /**
     * Each field calls its companion getter once and keeps the returned function in its wrapper.
     */
    public static final ComposeUiNodeFactory CONSTRUCTOR = new ComposeUiNodeFactory(ComposeUiNode.Companion.getConstructor());
    public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter SET_LOCALS = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter SET_KEY_HASH = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter SET_MODIFIER = new NodeSetter(ComposeUiNode.Companion.getSetModifier());

    private LayoutNodeSetters() {}
}
