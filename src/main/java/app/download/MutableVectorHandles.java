/*
 * Calls compose runtime's private top-level index checks in MutableVectorKt through Method handles
 * found and opened once when the class loads; a missing class or method fails initialization. Both
 * helpers invoke statically with a null receiver through LibraryCalls.invoke and return nothing,
 * so their only effect is what the checked method throws for an index out of range.
 */
package app.download;

import java.lang.reflect.Method;
import java.util.List;

/** compose runtime MutableVectorKt's private checkIndex / checkSubIndex (the bounds checks SubList makes), by reflection. */
final class MutableVectorHandles {
    private static final Method CHECK_INDEX;
    private static final Method CHECK_SUB_INDEX;

    static {
        try {
            Class<?> kt = Class.forName("androidx.compose.runtime.collection.MutableVectorKt");
            CHECK_INDEX = kt.getDeclaredMethod("checkIndex", List.class, int.class);
            CHECK_INDEX.setAccessible(true);
            CHECK_SUB_INDEX = kt.getDeclaredMethod("checkSubIndex", List.class, int.class, int.class);
            CHECK_SUB_INDEX.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MutableVectorHandles() {}

    static void checkIndex(List list, int index) {
        LibraryCalls.invoke(CHECK_INDEX, null, list, index);
    }

    static void checkSubIndex(List list, int fromIndex, int toIndex) {
        LibraryCalls.invoke(CHECK_SUB_INDEX, null, list, fromIndex, toIndex);
    }
}
