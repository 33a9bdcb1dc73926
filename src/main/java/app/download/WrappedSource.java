package app.download;

/**
 * The source a WrapperBase wraps; nothing calls a member of it.
 */
public interface WrappedSource {
}
