/*
 * Turns the sign of boolean, int, long and comparator comparisons into ComparisonOutcome
 * constants, so each compare method yields LESS, EQUAL or GREATER instead of a raw int.
 */
package app.download;

import java.util.Comparator;

public final class ComparatorResults extends ComparisonOutcome {
    /**
     * Only the sign matters: -7 gives LESS, 0 gives EQUAL and 3 gives GREATER.
     */
    public static ComparisonOutcome fromComparison(int comparison) {
        return comparison < 0 ? ComparisonOutcome.LESS : comparison > 0 ? ComparisonOutcome.GREATER : ComparisonOutcome.EQUAL;
    }

    @Override
    public final ComparisonOutcome compareBooleans(boolean left, boolean right) {
        return fromComparison(Boolean.compare(left, right));
    }

    @Override
    public final ComparisonOutcome compareBooleansDescending(boolean left, boolean right) {
        // The arguments are swapped, so true orders before false: (true, false) compares false
        // with true, which gives -1 and so LESS.
        return fromComparison(Boolean.compare(right, left));
    }

    @Override
    public final ComparisonOutcome compareInts(int left, int right) {
        return fromComparison(Integer.compare(left, right));
    }

    @Override
    public final ComparisonOutcome compareLongs(long left, long right) {
        return fromComparison(Long.compare(left, right));
    }

    @Override
    public final ComparisonOutcome compareWith(Object left, Object right, Comparator comparator) {
        return fromComparison(comparator.compare(left, right));
    }

    @Override
    public final int result() {
        // Always 0, whatever was compared before.
        return 0;
    }
}
