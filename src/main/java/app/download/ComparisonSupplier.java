/*
 * Zero-argument function that tests the shared ScrollState's position. Mode 0 yields true once the
 * value is above 0, and any other mode yields true while the value is below the maximum.
 */
package app.download;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComparisonSupplier extends Lambda implements Function0 {
   public final int mode;
   public final ScrollState owner;

   public ComparisonSupplier(ScrollState owner, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   public final Object invoke() {
      switch (this.mode) {
      case 0:
         return this.owner.getValue() > 0;
      default:
         ScrollState state = this.owner;
         return state.getValue() < state.getMaxValue();
      }
   }
}
