/*
 * Value type that wraps a single string key: two keys are equal exactly when their strings are
 * equal, the hash is the string's hash, and toString prints OpaqueKey(key=...).
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class OpaqueKey {

    public final String key;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpaqueKey)) {
            return false;
        }
        // Intrinsics.areEqual treats two null keys as equal instead of throwing.
        if (!Intrinsics.areEqual(this.key, ((OpaqueKey) other).key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("OpaqueKey(key=").append(this.key).append(')').toString();
    }

    public OpaqueKey(String key) {
        this.key = key;
    }
}
