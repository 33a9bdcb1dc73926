package app.download;

public abstract class DividerStrings {
    public static final String divider;
    public static final String doubleDivider;

    static {
        String line = j90.m0(10, "H");
        divider = line;
        // Two copies of the same line joined by a single newline.
        doubleDivider = line + "\n" + line;
    }
}
