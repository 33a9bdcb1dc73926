package app.download;

/**
 * One boolean in an object. It keeps Object's equals and hashCode, so IdentityWrapper, which
 * compares through its box, equals only a wrapper sharing the same box.
 */
public final class BooleanBox {
    public boolean value;

    public BooleanBox(boolean value) {
        this.value = value;
    }
}
