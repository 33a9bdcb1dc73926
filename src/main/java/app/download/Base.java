package app.download;

/**
 * Base of IdentityWrapper, which overrides equals and hashCode itself; it declares nothing.
 */
public abstract class Base {
}
