package app.download;

import kotlin.text.StringsKt;

/** The stdlib's CharSequence.isBlank. */
public final class Strings {
    private Strings() {}

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
