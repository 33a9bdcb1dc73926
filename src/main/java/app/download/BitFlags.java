package app.download;

/** Equality of two int-backed value classes (here StrokeCap: 0 is Butt), as SegmentDrawFunction tests it. */
public final class BitFlags {
    private BitFlags() {
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
