package app.download;

/**
 * Two-argument call that returns an untyped result.
 */
public interface SuspendBiFunction extends FunctionMarker {
    Object invoke2(Object first, Object second);
}
