/*
 * Value wrapper around a map whose equality, hash and text form come from the map alone, with
 * EMPTY as a shared instance holding no tags.
 */
package app.download;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class Tags {
    public static final Tags EMPTY = new Tags(MapsKt.emptyMap());

    public final Map tags;

    public Tags(Map tags) {
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances whose maps are equal are equal themselves, even when the maps are
        // different objects.
        return this == other || ((other instanceof Tags) && Intrinsics.areEqual(this.tags, ((Tags) other).tags));
    }

    @Override
    public final int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public final String toString() {
        return "Tags(tags=" + this.tags + ")";
    }
}
