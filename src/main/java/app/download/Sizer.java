/*
 * Maps an object to an int measure.
 */
package app.download;

public interface Sizer {
    int measure(Object obj);
}
