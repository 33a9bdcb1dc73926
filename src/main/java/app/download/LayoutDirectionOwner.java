package app.download;

/**
 * A tree context that also reports layout direction and attachment.
 */
public interface LayoutDirectionOwner extends TreeContext {
    LayoutDirection getLayoutDirection();

    boolean isAttached();
}
