/*
 * Modifier node that supplies itself as parent data, so a parent layout can read its name field.
 */
package app.download;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

public final class NamedNode extends Modifier.Node implements ParentDataModifierNode {
    public String name;
    @Override
    public final Object modifyParentData(Density treeContext, Object obj) {
        return this;
    }
}
