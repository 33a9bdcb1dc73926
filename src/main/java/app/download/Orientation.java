package app.download;

/**
 * Two layout axes; code that switches on this enum must handle both constants.
 */
public enum Orientation {
    Vertical,
    Horizontal;
}
