package app.download;

import java.util.concurrent.CancellationException;

public final class WaitTimeoutException extends CancellationException {

  public WaitTimeoutException(long millis) {
    super("Timed out waiting for " + millis + " ms");
  }

  /**
   * Installs an empty stack trace instead of capturing one, so construction stays cheap.
   */
  @Override
  public final Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
