package app.download;

/**
 * What one PlayerGestureListener drag does, chosen on its first move past the touch slop. The
 * listener dispatches on the ordinal, so the order is fixed: 1 seek, 2 volume, 3 brightness.
 */
public enum GestureMode {
    NONE,
    SEEK,
    VOLUME,
    BRIGHTNESS
}
