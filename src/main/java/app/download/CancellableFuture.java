package app.download;

public abstract class CancellableFuture extends FutureBase implements FutureMarker {
   @Override
   public final boolean isCancelled() {
      boolean cancelled;
      // The future is cancelled exactly when its stored value is a CancelledState marker.
      if (this.value instanceof CancelledState) {
         cancelled = true;
      } else {
         cancelled = false;
      }

      return cancelled;
   }
}
