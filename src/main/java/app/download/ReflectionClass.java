package app.download;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash depend only on the wrapped class, so two wrappers of the same class count as
 * equal keys.
 */
public final class ReflectionClass implements Jc {
    public final Class javaClass;

    public ReflectionClass(Class cls) {
        this.javaClass = cls;
    }

    @Override
    public final Class a() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ReflectionClass) {
            return Intrinsics.areEqual(this.javaClass, ((ReflectionClass) obj).javaClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
