package app.download;

import kotlin.text.StringsKt;

/** The stdlib's CharSequence.trim(). */
public final class StringUtils {
    private StringUtils() {}

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
