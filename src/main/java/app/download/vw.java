/*
 * Calls Gson's non-public floating-point check through reflection. The method is looked up once
 * when the class loads and is invoked statically for each value.
 */
package app.download;

import com.google.gson.Gson;
import java.lang.reflect.Method;

/** Reaches Gson's package-private static Gson.checkValidFloatingPoint (NaN and infinities are refused). */
public final class vw {
    private static final Method CHECK_VALID_FLOATING_POINT;

    static {
        try {
            CHECK_VALID_FLOATING_POINT = Gson.class.getDeclaredMethod("checkValidFloatingPoint", double.class);
            CHECK_VALID_FLOATING_POINT.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // A missing method makes the class fail to load, so no call to a can run.
            throw new ExceptionInInitializerError(e);
        }
    }

    private vw() {
    }

    public static void a(double value) {
        LibraryCalls.invoke(CHECK_VALID_FLOATING_POINT, null, value);
    }
}
