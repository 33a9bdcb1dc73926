package app.download;

/** Marks CancellableFuture as trusted (Guava's package-private AbstractFuture.Trusted marker). */
public interface FutureMarker {
}
