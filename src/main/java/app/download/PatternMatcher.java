package app.download;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stdlib's Regex(pattern) with find(input, startIndex) (arguments in the order the callers pass them). */
public final class PatternMatcher {
    public final Pattern pattern;

    public PatternMatcher(String pattern, int flags) {
        this.pattern = Pattern.compile(pattern, flags);
    }

    /** The first match at or after startIndex, or null. */
    public PatternMatch find(int startIndex, CharSequence input) {
        Matcher matcher = pattern.matcher(input);
        return matcher.find(startIndex) ? new PatternMatch(matcher) : null;
    }
}
