/*
 * Range between a lower and an upper bound, used as a Guava Predicate over Comparable values; ALL
 * spans from Ui.d to Ui.c. The constructor checks the bounds. Both toString and the error message
 * print them as lower, "..", upper.
 */
package app.download;

import com.google.common.base.Predicate;

public final class ValueRange extends TW implements Predicate {
    public static final ValueRange ALL = new ValueRange(Ui.d, Ui.c);
    public final Vi lower;
    public final Vi upper;

    public ValueRange(Vi lower, Vi upper) {
        this.lower = lower;
        this.upper = upper;
        // Throws when lower.a(upper) is positive, or when either bound is the value ALL uses for
        // the opposite end. So Ui.c can never start a range and Ui.d can never end one.
        if (lower.a(upper) > 0 || lower == Ui.c || upper == Ui.d) {
            StringBuilder sb = new StringBuilder(16);
            lower.b(sb);
            sb.append("..");
            upper.c(sb);
            throw new IllegalArgumentException("Invalid range: " + sb.toString());
        }
    }

    @Override
    public final boolean apply(Object obj) {
        Comparable comparable = (Comparable) obj;
        // getClass makes a null argument throw before either bound is tested.
        comparable.getClass();
        // True when lower.e accepts the value and upper.e does not.
        return this.lower.e(comparable) && !this.upper.e(comparable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ValueRange)) {
            return false;
        }
        ValueRange valueRange = (ValueRange) obj;
        if (this.lower.equals(valueRange.lower) && this.upper.equals(valueRange.upper)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.upper.hashCode() + (this.lower.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Vi lower = this.lower;
        Vi upper = this.upper;
        StringBuilder sb = new StringBuilder(16);
        lower.b(sb);
        sb.append("..");
        upper.c(sb);
        return sb.toString();
    }
}
