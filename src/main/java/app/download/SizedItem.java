/*
 * A Sized type that reports its element count through size.
 */
package app.download;

public interface SizedItem extends Sized {
    int size();
}
