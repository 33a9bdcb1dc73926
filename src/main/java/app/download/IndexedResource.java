/*
 * A Resource that can also return a Resource for a given integer index.
 */
package app.download;

public interface IndexedResource extends Resource {
    Resource at(int index);
}
