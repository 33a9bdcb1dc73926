/*
 * A final WrapperBase subtype that only hands its source to the base constructor.
 */
package app.download;

public final class ChainedWrapper extends WrapperBase {
    public ChainedWrapper(WrappedSource source) {
        super(source);
    }
}
