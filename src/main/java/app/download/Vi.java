package app.download;

import java.lang.reflect.Method;

/**
 * A Guava range bound (com.google.common.collect.Cut, package-private) as ValueRange uses it under R8's names:
 * a = compareTo, b = describeAsLowerBound, c = describeAsUpperBound, e = isLessThan. The Cut's package-private
 * members are reached by reflection; equality and hash are the Cut's own.
 */
public final class Vi {
    private static final Class<?> CUT;
    private static final Method IS_LESS_THAN;
    private static final Method DESCRIBE_AS_LOWER_BOUND;
    private static final Method DESCRIBE_AS_UPPER_BOUND;
    private static final Method ABOVE_ALL;
    private static final Method BELOW_ALL;

    static {
        try {
            CUT = Class.forName("com.google.common.collect.Cut");
            IS_LESS_THAN = accessible(CUT.getDeclaredMethod("isLessThan", Comparable.class));
            DESCRIBE_AS_LOWER_BOUND = accessible(CUT.getDeclaredMethod("describeAsLowerBound", StringBuilder.class));
            DESCRIBE_AS_UPPER_BOUND = accessible(CUT.getDeclaredMethod("describeAsUpperBound", StringBuilder.class));
            ABOVE_ALL = accessible(CUT.getDeclaredMethod("aboveAll"));
            BELOW_ALL = accessible(CUT.getDeclaredMethod("belowAll"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The Guava Cut this bound is. */
    public final Comparable cut;

    Vi(Comparable cut) {
        this.cut = cut;
    }

    /** Cut.aboveAll(). */
    static Vi aboveAll() {
        return new Vi((Comparable) LibraryCalls.invoke(ABOVE_ALL, null));
    }

    /** Cut.belowAll(). */
    static Vi belowAll() {
        return new Vi((Comparable) LibraryCalls.invoke(BELOW_ALL, null));
    }

    /** Cut.compareTo(other). */
    public int a(Vi other) {
        return cut.compareTo(other.cut);
    }

    /** Cut.describeAsLowerBound(sb). */
    public void b(StringBuilder sb) {
        LibraryCalls.invoke(DESCRIBE_AS_LOWER_BOUND, cut, sb);
    }

    /** Cut.describeAsUpperBound(sb). */
    public void c(StringBuilder sb) {
        LibraryCalls.invoke(DESCRIBE_AS_UPPER_BOUND, cut, sb);
    }

    /** Cut.isLessThan(value). */
    public boolean e(Comparable value) {
        return (Boolean) LibraryCalls.invoke(IS_LESS_THAN, cut, value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Vi && cut.equals(((Vi) obj).cut);
    }

    @Override
    public int hashCode() {
        return cut.hashCode();
    }

    private static Method accessible(Method method) {
        method.setAccessible(true);
        return method;
    }
}
