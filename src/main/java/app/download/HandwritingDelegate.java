/*
 * Forwards handwriting gesture previews and executions to the LX held in the inherited field b,
 * passing every argument through unchanged. When b is null, a preview reports false and performing
 * a gesture does nothing.
 */
package app.download;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingDelegate extends KN {

  public HandwritingDelegate(LX delegate, H config) {
    super(delegate, config);
  }

  @Override
  public final boolean previewHandwritingGesture(
      PreviewableHandwritingGesture gesture,
      CancellationSignal signal) {
    LX delegate = this.b;
    if (delegate != null) {
      return delegate.previewHandwritingGesture(gesture, signal);
    }
    return false;
  }

  @Override
  public final void performHandwritingGesture(
      HandwritingGesture gesture,
      Executor executor,
      IntConsumer consumer) {
    LX delegate = this.b;
    if (delegate != null) {
      // With no delegate the consumer is never called, so a caller waiting on a result code
      // receives none.
      delegate.performHandwritingGesture(gesture, executor, consumer);
    }
  }
}
