package app.download;

public final class SingletonSupplier extends ListNode implements KeyedNode {
   public static final NodeKey EMPTY_INSTANCE = new NodeKey(7);
   public boolean initialized;

   @Override
   public final Object key() {
      // Every instance reports the same shared key, regardless of its state.
      return EMPTY_INSTANCE;
   }
}
