/*
 * Decrements a shared count while holding the state's monitor and returns the new value.
 */
package app.download;

public final class ReferenceDecrementer extends BoxUtil {
   @Override
   public final int decrementAndGet(RefCountedState state) {
      synchronized(state) {
         return --state.count;
      }
   }
}
