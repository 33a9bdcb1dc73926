package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * `Updater.set` ([set]) and R8's outline of a layout node's first two updates: the measure policy
 * and the composition locals are set, and the key-hash setter comes back for the caller's own
 * compare-and-set.
 */
public final class NodeUpdater {
    private NodeUpdater() {}

    public static void set(Object value, Composer composer, Function2 block) {
        ComposerSetterKt.updaterSet(value, composer, block);
    }

    public static NodeSetter updateBox(Composer composer, MeasurePolicy policy, Composer composer2, CompositionLocalMap locals) {
        return policyAndLocals(composer, policy, locals);
    }

    public static NodeSetter updateRow(Composer composer, MeasurePolicy policy, Composer composer2, CompositionLocalMap locals) {
        return policyAndLocals(composer, policy, locals);
    }

    public static NodeSetter updateColumn(Composer composer, MeasurePolicy policy, Composer composer2, CompositionLocalMap locals) {
        return policyAndLocals(composer, policy, locals);
    }

    private static NodeSetter policyAndLocals(Composer composer, MeasurePolicy policy, CompositionLocalMap locals) {
        ComposerSetterKt.updaterSet(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposerSetterKt.updaterSet(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        return new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    }
}
