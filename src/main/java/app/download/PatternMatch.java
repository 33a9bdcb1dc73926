package app.download;

import java.util.regex.Matcher;

/** A Regex match result; matcher holds the match. */
public final class PatternMatch {
    public final Matcher matcher;

    public PatternMatch(Matcher matcher) {
        this.matcher = matcher;
    }
}
