package app.download;

/**
 * Marker interface with no members. Implementing it adds no behavior by itself.
 */
public interface Tagged {
}
