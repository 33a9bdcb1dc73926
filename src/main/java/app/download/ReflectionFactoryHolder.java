/*
 * Exposes the Kotlin stdlib's internal ReflectionFactory, read once from Reflection's private
 * static factory field when this class is first used.
 */
package app.download;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

/** The stdlib's reflection factory (kotlin.jvm.internal.Reflection's private factory), read by reflection. */
public final class ReflectionFactoryHolder {
    public static final ReflectionFactory FACTORY;

    static {
        try {
            Field field = Reflection.class.getDeclaredField("factory");
            field.setAccessible(true);
            FACTORY = (ReflectionFactory) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field aborts class initialisation, and every later use of
            // the class then fails too.
            throw new ExceptionInInitializerError(e);
        }
    }

    private ReflectionFactoryHolder() {}
}
