/*
 * Value object holding a point x, y with value equality, hashing and a readable toString.
 */
package app.download;

public final class MoveToSegment extends gS {
    public final float x;
    public final float y;

    public MoveToSegment(float x, float y) {
        super(false, false, 3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveToSegment)) {
            return false;
        }
        MoveToSegment moveToSegment = (MoveToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.x, moveToSegment.x) == 0 && Float.compare(this.y, moveToSegment.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 times x's hash plus y's hash.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "MoveTo(x=" + this.x + ", y=" + this.y + ')';
    }
}
