/*
 * Reads PropertyReference's private syntheticJavaProperty flag from a given reference; the Field
 * is found and made accessible once, at class initialisation, and each call reads it off the
 * passed instance.
 */
package app.download;

import java.lang.reflect.Field;
import kotlin.jvm.internal.PropertyReference;

/** kotlin.jvm.internal.PropertyReference's private syntheticJavaProperty flag, read by reflection. */
final class PropertyReferenceHandles {
    private static final Field SYNTHETIC_JAVA_PROPERTY;

    static {
        try {
            SYNTHETIC_JAVA_PROPERTY = PropertyReference.class.getDeclaredField("syntheticJavaProperty");
            SYNTHETIC_JAVA_PROPERTY.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Without the field the class can't initialise, so every later use of it fails too.
            throw new ExceptionInInitializerError(e);
        }
    }

    private PropertyReferenceHandles() {}

    static boolean syntheticJavaProperty(PropertyReference reference) {
        try {
            return SYNTHETIC_JAVA_PROPERTY.getBoolean(reference);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
