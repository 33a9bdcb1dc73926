/*
 * Builds divider once as ten "H" characters, and doubleDivider as two such lines joined by a
 * newline.
 */
package app.download;

public abstract class DividerStrings {
    public static final String divider;
    public static final String doubleDivider;

    static {
        String line = kotlin.text.StringsKt.repeat("H", 10);
        divider = line;
        doubleDivider = line + "\n" + line;
    }
}
