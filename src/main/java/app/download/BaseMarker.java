package app.download;

/**
 * Marker that FontMarker extends; it declares nothing.
 */
public interface BaseMarker {
}
