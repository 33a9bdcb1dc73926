package app.download;

/**
 * Marker type; declares nothing beyond BaseMarker.
 */
public interface FontMarker extends BaseMarker {
}
