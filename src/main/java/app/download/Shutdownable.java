/*
 * Lets a component be told to shut down and asked whether it has terminated.
 */
package app.download;

public interface Shutdownable {
  boolean isTerminated();

  void shutdown();
}
