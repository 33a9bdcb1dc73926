/*
 * Gives package code read access to a Kotlin MapBuilder's private key and value backing arrays,
 * and write access to its value array, through Field handles found and opened once at class load.
 * If either field is missing, class loading fails with ExceptionInInitializerError.
 */
package app.download;

import java.lang.reflect.Field;
import kotlin.collections.builders.MapBuilder;

/** The stdlib MapBuilder's private keysArray / valuesArray, which MapEntryView reads and writes, by reflection. */
final class MapBuilderHandles {
    private static final Field KEYS_ARRAY;
    private static final Field VALUES_ARRAY;

    static {
        try {
            KEYS_ARRAY = MapBuilder.class.getDeclaredField("keysArray");
            KEYS_ARRAY.setAccessible(true);
            VALUES_ARRAY = MapBuilder.class.getDeclaredField("valuesArray");
            VALUES_ARRAY.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MapBuilderHandles() {}

    static Object[] keys(MapBuilder map) {
        return (Object[]) get(KEYS_ARRAY, map);
    }

    static Object[] values(MapBuilder map) {
        return (Object[]) get(VALUES_ARRAY, map);
    }

    /**
     * Replaces the map's value array reference with the one passed in.
     */
    static void setValues(MapBuilder map, Object[] values) {
        try {
            VALUES_ARRAY.set(map, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shared getter for both fields; an access failure after setAccessible becomes an unchecked
     * IllegalStateException.
     */
    private static Object get(Field field, MapBuilder map) {
        try {
            return field.get(map);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
