/*
 * Value holding a single flag, includeFontPadding, which alone decides equality and hash. DEFAULT
 * and the no-argument constructor both use false.
 */
package app.download;

public final class ParagraphStyleConfig {
    public static final ParagraphStyleConfig DEFAULT = new ParagraphStyleConfig(false);
    public final boolean includeFontPadding;

    public ParagraphStyleConfig() {
        this(false);
    }

    public ParagraphStyleConfig(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ParagraphStyleConfig) {
            if (this.includeFontPadding == ((ParagraphStyleConfig) obj).includeFontPadding) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Gives 31 * 1231 for true and 31 * 1237 for false, the two values Boolean.hashCode
        // yields.
        return 0 + (Boolean.hashCode(this.includeFontPadding) * 31);
    }

    @Override
    public final String toString() {
        // The emoji setting in the text is fixed and is not a stored field.
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=EmojiSupportMatch.Default)";
    }
}
