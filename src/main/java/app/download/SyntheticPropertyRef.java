/*
 * A Kotlin property reference with no bound receiver, owned by PropertyOwner, that can never
 * produce a value. get throws NullPointerException, and invoke first runs the reflection check and
 * then throws the same way. The check fails for synthetic Java properties and when no reflection
 * implementation is found.
 */
package app.download;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public final class SyntheticPropertyRef extends PropertyReference1 implements ReadableProperty, ReflectableProperty {
    public SyntheticPropertyRef(String name, String signature) {
        super(NoReceiver.INSTANCE, PropertyOwner.class, name, signature, 1);
    }

    @Override
    public final KProperty getReflected() {
        // Returns this reference itself as the reflected property.
        ReflectionFactoryHolder.FACTORY.getClass();
        return this;
    }

    @Override
    public final void ensureReflectionAvailable() {
        // Synthetic Java properties are refused before any lookup is attempted.
        if (PropertyReferenceHandles.syntheticJavaProperty(this)) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        KCallable reflected = compute();
        // If compute() hands back this same object, no reflection implementation resolved it;
        // otherwise the check repeats on the resolved callable.
        if (reflected == this) {
            throw new KotlinReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        } else {
            ((SyntheticPropertyRef) (ReflectableProperty) reflected).ensureReflectionAvailable();
        }
    }

    @Override
    public final Object get(Object receiver) {
        // throw null raises a NullPointerException, so reading this property always fails.
        throw null;
    }

    @Override
    public final Object invoke(Object receiver) {
        ensureReflectionAvailable();
        throw null;
    }
}
