/*
 * Unchecked exception that carries only a message string.
 */
package app.download;

public final class LayoutException extends RuntimeException {
    public LayoutException(String str) {
        super(str);
    }
}
