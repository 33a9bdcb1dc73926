package app.download;

import kotlin.text.StringsKt;

/** The stdlib's CharSequence.isBlank. */
public final class Strings {
    private Strings() {}

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** R8's outline of `prefix + value` (TimeoutSource's byteCount message). */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }
}
