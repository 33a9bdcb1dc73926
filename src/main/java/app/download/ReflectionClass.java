/*
 * Wraps a Java Class as a Kotlin declaration container without full Kotlin reflection. Equality
 * and hash follow the wrapped class, so two wrappers of the same class are equal. toString appends
 * a note that reflection is unavailable.
 */
package app.download;

import java.util.Collection;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectionClass implements ClassBasedDeclarationContainer {
    public final Class javaClass;

    public ReflectionClass(Class cls) {
        this.javaClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.javaClass;
    }

    /** KDeclarationContainer's members: like the stdlib's ClassReference, there is no reflection to list them. */
    @Override
    public final Collection getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ReflectionClass) {
            // Intrinsics.areEqual compares with equals and lets two null classes match.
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
