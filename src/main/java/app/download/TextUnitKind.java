package app.download;

/** TextUnitType equality over packed unit types. */
public final class TextUnitKind {
    private TextUnitKind() {
    }

    public static boolean isSame(long type, long other) {
        return type == other;
    }
}
