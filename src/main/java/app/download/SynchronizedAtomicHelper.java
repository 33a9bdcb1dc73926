/*
 * Compare-and-set and get-and-clear on a future's waiters, listeners and value. Each is done while
 * holding the future's monitor, so these operations are atomic against one another. The two
 * setters on a waiter take no lock.
 */
package app.download;

/**
 * {@link AtomicHelper} based on {@code synchronized}.
 */
public final class SynchronizedAtomicHelper extends AtomicHelper {

  @Override
  public final void setNext(Waiter waiter, Waiter next) {
    waiter.next = next;
  }

  @Override
  public final void setThread(Waiter waiter, Thread newValue) {
    waiter.thread = newValue;
  }

  @Override
  public final boolean casWaiters(FutureState future, Waiter expect, Waiter update) {
    synchronized (future) {
      // Compares by reference, not equals, and returns false without writing when the field
      // differs.
      if (future.waiters == expect) {
        future.waiters = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean casListeners(FutureState future, Listener expect, Listener update) {
    synchronized (future) {
      if (future.listeners == expect) {
        future.listeners = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean casValue(FutureState future, Object expect, Object update) {
    synchronized (future) {
      if (future.value == expect) {
        future.value = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final Listener getAndClearListeners(FutureState future) {
    // Swaps in the NONE sentinel and returns the previous listeners. If the field already holds
    // NONE, NONE is returned, so a second call detaches nothing.
    Listener non = Listener.NONE;
    synchronized (future) {
      Listener curr = future.listeners;
      if (curr != non) {
        future.listeners = non;
      }
      return curr;
    }
  }

  @Override
  public final Waiter getAndClearWaiters(FutureState future) {
    // Works like the listener version, using the TOMBSTONE sentinel for waiters.
    Waiter non = Waiter.TOMBSTONE;
    synchronized (future) {
      Waiter curr = future.waiters;
      if (curr != non) {
        future.waiters = non;
      }
      return curr;
    }
  }
}
