package app.download;

/** A TextUnit's packed long: the unit type in bits 32-39, the float's raw bits in the low 32. */
public final class PackedTextUnit {
    public static final long SP = 0x100000000L;
    public static final long EM = 0x200000000L;

    private PackedTextUnit() {
    }

    public static long typeOf(long packed) {
        return packed & 0xFF00000000L;
    }

    public static float rawValue(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
