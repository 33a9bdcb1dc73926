package app.download;

/**
 * What IndexedResource extends and returns from at(int); it declares nothing.
 */
public interface Resource {
}
