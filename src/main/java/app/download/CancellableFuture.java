/*
 * Guava AbstractFuture subclass whose isCancelled returns true only when the stored value, read
 * through CancellableFutureHandles, is a cancellation marker.
 */
package app.download;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class CancellableFuture extends AbstractFuture implements FutureMarker {
   @Override
   public final boolean isCancelled() {
      boolean cancelled;
      if (CancellableFutureHandles.isCancellation(CancellableFutureHandles.value(this))) {
         cancelled = true;
      } else {
         cancelled = false;
      }

      return cancelled;
   }
}
