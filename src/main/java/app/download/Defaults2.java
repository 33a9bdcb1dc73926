/*
 * Holds a single shared SizeValue built from zero.
 */
package app.download;

public abstract class Defaults2 {
    public static final SizeValue zeroValue = new SizeValue(0);
}
