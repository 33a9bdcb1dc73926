/*
 * Holds static wrappers around the node constructor and four node setters of the Compose UI node
 * companion, so layout code can hand them to the composer and the updater helpers. Every field is
 * filled once when the class loads, in declaration order, by reading a companion getter and
 * wrapping the result. Several fields read the same getter, so they are separate wrapper objects
 * over one source.
 */
package app.download;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * `ComposeUiNode.Companion`'s node constructor and setters under the names its
 * layout code reads them by (the renamer gave each file its own names; density and setLocalMap
 * are SetResolvedCompositionLocals, version and layoutDirection SetCompositeKeyHash).
 */
public final class ComposeUiNodeSetters {
    /**
     * The four constructor fields b, constructor, factory and nodeFactory each wrap the
     * companion's constructor function in a new ComposeUiNodeFactory, whose invoke only forwards,
     * so composer.createNode gets a Function0.
     */
    public static final ComposeUiNodeFactory b = new ComposeUiNodeFactory(ComposeUiNode.Companion.getConstructor());
    public static final ComposeUiNodeFactory constructor = new ComposeUiNodeFactory(ComposeUiNode.Companion.getConstructor());
    public static final ComposeUiNodeFactory factory = new ComposeUiNodeFactory(ComposeUiNode.Companion.getConstructor());
    public static final ComposeUiNodeFactory nodeFactory = new ComposeUiNodeFactory(ComposeUiNode.Companion.getConstructor());
    /**
     * Three measure-policy setter aliases, each a new NodeSetter over the same getter.
     */
    public static final NodeSetter f = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter setMeasurePolicy = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter measurePolicy = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    /**
     * All five fields from here wrap the resolved-composition-locals setter; the names density and
     * setLocalMap do not pick a different setter.
     */
    public static final NodeSetter e = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setLocalMap = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setResolvedCompositionLocals = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setCompositionLocals = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter density = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    /**
     * Five aliases of the compound-key-hash setter; setVersion and layoutDirection read the same
     * getter as setCompositeKeyHash.
     */
    public static final NodeSetter g = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter setKeyHash = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter setVersion = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter setCompositeKeyHash = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter layoutDirection = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    /**
     * Three modifier setter aliases over one getter.
     */
    public static final NodeSetter d = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    public static final NodeSetter setModifier = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    public static final NodeSetter modifier = new NodeSetter(ComposeUiNode.Companion.getSetModifier());

    private ComposeUiNodeSetters() {}
}
