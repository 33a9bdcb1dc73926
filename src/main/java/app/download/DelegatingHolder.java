package app.download;

/**
 * Only stores the given delegate; this class adds no methods of its own.
 */
public final class DelegatingHolder implements OV {
  public final MV delegate;

  public DelegatingHolder(MV delegate) {
    this.delegate = delegate;
  }
}
