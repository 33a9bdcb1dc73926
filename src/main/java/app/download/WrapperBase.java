package app.download;

/**
 * Wraps a source; ChainedWrapper adds nothing to it.
 */
public abstract class WrapperBase {
    public final WrappedSource source;

    public WrapperBase(WrappedSource source) {
        this.source = source;
    }
}
