/*
 * Holds two ints packed into one long, high in the upper 32 bits and low in the lower 32, with
 * equality and hashing on the long.
 */
package app.download;

public final class PackedPair {
  public final long packed;

  public static long pack(int high, int low) {
    // Masking low prevents sign extension: pack(1, -1) gives 0x00000001FFFFFFFF, whereas an
    // unmasked -1 would set all the upper bits and erase high.
    return (long) low & 0xFFFFFFFFL | (long) high << 32;
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof PackedPair && this.packed == ((PackedPair) other).packed;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(packed);
  }

  public PackedPair(long packedLong) {
    this.packed = packedLong;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("(");
    return sb.append((int) (packed >> 32)).append(", ").append((int) (packed & 0xFFFFFFFFL)).append(')').toString();
  }
}
