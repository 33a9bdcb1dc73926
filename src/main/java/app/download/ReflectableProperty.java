package app.download;

/** A property reference that can check that a Kotlin reflection implementation stands behind it. */
public interface ReflectableProperty {
    void ensureReflectionAvailable();
}
