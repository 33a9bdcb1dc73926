package app.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComparisonSupplier extends Lambda implements Function0 {
   public final int mode;
   public final ListState owner;

   public ComparisonSupplier(ListState owner, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   /**
    * Mode 0 returns true when the list is non-empty. Any other mode returns true while size is
    * below limit, for example size 3 with limit 5.
    */
   public final Object invoke() {
      switch (this.mode) {
      case 0:
         return this.owner.size.getValue() > 0;
      default:
         ListState state = this.owner;
         return state.size.getValue() < state.limit.getValue();
      }
   }
}
