/*
 * Wraps a ScheduledExecutorService so that each scheduled task runs inside a wrapper object, and
 * returns a JJ that pairs the wrapper with the delegate's own future. One-shot tasks become Bf0
 * wrappers, and periodic tasks become KJ wrappers. Delay, period and unit go to the delegate
 * unchanged.
 */
package app.download;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends IJ implements ScheduledExecutorService {
  public final ScheduledExecutorService delegate;

  public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
    Bf0 runnable = new Bf0(callable);
    return new JJ(runnable,
        delegate.schedule(runnable, delay, unit));
  }

  @Override
  public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
    // Executors.callable turns the Runnable into a Callable that returns null, so the Runnable
    // overload shares the Callable path.
    Bf0 runnable = new Bf0(Executors.callable(command, null));
    return new JJ(runnable,
        delegate.schedule(runnable, delay, unit));
  }

  @Override
  public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period,
      TimeUnit unit) {
    KJ runnable = new KJ(command);
    return new JJ(
        runnable,
        delegate.scheduleAtFixedRate(runnable, initialDelay, period, unit));
  }

  @Override
  public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay,
      long delay, TimeUnit unit) {
    KJ runnable = new KJ(command);
    return new JJ(
        runnable,
        delegate.scheduleWithFixedDelay(runnable, initialDelay, delay, unit));
  }
}
