/*
 * Matches one character in mode 0, or in any other mode every character except that one. negate
 * and toString follow the same two-way split.
 */
package app.download;

public final class SingleCharMatcher extends CharMatcherBase {
    public final char matchChar;
    public final int mode;

    public SingleCharMatcher(char c, int i) {
        this.mode = i;
        this.matchChar = c;
    }

    @Override
    public final boolean matches(char c) {
        switch (this.mode) {
            case 0:
                return c == this.matchChar;
            default:
                return c != this.matchChar;
        }
    }

    @Override
    public final CharMatcher negate() {
        // Any nonzero mode negates to 0, not back to its own value.
        switch (this.mode) {
            case 0:
                return new SingleCharMatcher(this.matchChar, 1);
            default:
                return new SingleCharMatcher(this.matchChar, 0);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "CharMatcher.is('" + CharMatcher.escape(this.matchChar) + "')";
            default:
                return "CharMatcher.isNot('" + CharMatcher.escape(this.matchChar) + "')";
        }
    }
}
