/*
 * Holds one shared ArgType per NavType, so callers reuse these constants rather than wrapping a
 * NavType themselves.
 */
package app.download;

import androidx.navigation.NavType;

/** NavType's string, int, long and boolean types. */
public final class ArgTypes {
    public static final ArgType STRING = new ArgType(NavType.StringType);
    public static final ArgType INT = new ArgType(NavType.IntType);
    public static final ArgType LONG = new ArgType(NavType.LongType);
    public static final ArgType BOOLEAN = new ArgType(NavType.BoolType);

    private ArgTypes() {}
}
