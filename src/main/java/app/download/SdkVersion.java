/*
 * Reads Build.VERSION.SDK_INT by reflection. Off Android, on any Throwable, or when the value is
 * not a positive Integer, sdkInt is null.
 */
package app.download;

public abstract class SdkVersion {
  public static final Integer sdkInt;

  static {
    Integer value;
    try {
      Object sdkIntObj = Class.forName("android.os.Build$VERSION")
          .getField("SDK_INT").get(null);
      value = sdkIntObj instanceof Integer i ? i : null;
    } catch (Throwable ignored) {
      value = null;
    }
    sdkInt =
        value != null && value > 0 ? value : null;
  }
}
