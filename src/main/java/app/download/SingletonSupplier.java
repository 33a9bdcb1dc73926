/*
 * Compose modifier node whose traversal key is one static NodeKey shared by every instance, so
 * traversals treat all these nodes as one kind.
 */
package app.download;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

public final class SingletonSupplier extends Modifier.Node implements TraversableNode {
   public static final NodeKey EMPTY_INSTANCE = new NodeKey(7);
   public boolean initialized;

   @Override
   public final Object getTraverseKey() {
      return EMPTY_INSTANCE;
   }
}
