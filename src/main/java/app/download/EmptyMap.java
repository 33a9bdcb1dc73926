package app.download;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's private EmptyMap object (what emptyMap() returns), under the name ConstraintMeasurePolicy reads it by. */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
