/*
 * Exposes one shared pK instance, created with argument 0, as a constant.
 */
package app.download;

public abstract class Defaults {
  public static final pK DEFAULT_VALUE = new pK(0);
}
