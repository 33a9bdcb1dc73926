/*
 * Instances compare and hash by their identity field, a BooleanBox created with false.
 */
package app.download;

public final class IdentityWrapper extends Base {
    public final BooleanBox identity = new BooleanBox(false);
    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof IdentityWrapper) && ((IdentityWrapper) obj).identity.equals(this.identity));
    }
    @Override
    public final int hashCode() {
        return this.identity.hashCode();
    }
}
