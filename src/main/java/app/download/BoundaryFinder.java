/*
 * Finds text-unit ranges for accessibility navigation: preceding and following take a cursor
 * offset and return the start and end of the previous or next unit, built by getRange, or null
 * when there is none. kind picks the unit once, at construction. delegate must already hold the
 * matching helper, a BreakIterator or a TextLayoutResult, because each read of it throws Kotlin's
 * uninitialized-property exception while it is null. initialize stores the text and hands it to
 * the iterator so both see the same string. The line kind instead maps offsets to lines through
 * getOffsetForDirection, and isWordChar and isWordEnd supply the word tests.
 */
package app.download;

import androidx.compose.ui.platform.AccessibilityIterators;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import kotlin.jvm.internal.Intrinsics;
import java.text.BreakIterator;

// kind 0 walks characters, kind 1 words (both through a BreakIterator), any other kind lines of a TextLayout
public final class BoundaryFinder
extends AccessibilityIterators.AbstractTextSegmentIterator {
    public static BoundaryFinder characterInstance;
    public static BoundaryFinder wordInstance;
    public static BoundaryFinder lineInstance;
    /**
     * Holds the BreakIterator for the iterator kinds and the TextLayoutResult for the line kind;
     * it is null until assigned.
     */
    public Object delegate;
    public final int kind;

    public BoundaryFinder(int kind) {
        this.kind = kind;
    }

    /**
     * For the iterator kinds this must run before preceding or following, so that getText and the
     * iterator's boundaries refer to the same string.
     */
    public void initialize(String text) {
        switch (this.kind) {
            default: {
                this.text = text;
                BreakIterator iterator = (BreakIterator)this.delegate;
                if (iterator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
                iterator.setText(text);
                return;
            }
            // Kind 0 leaves the switch here and runs the identical steps below.
            case 0: 
        }
        this.text = text;
        BreakIterator iterator = (BreakIterator)this.delegate;
        if (iterator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impl");
            throw null;
        }
        iterator.setText(text);
    }

    /**
     * Steps back from offset to the previous unit. It returns null when the text is empty, when
     * offset is at or before the start, or when no earlier unit exists.
     */
    @Override
    public final int[] preceding(int offset) {
        switch (this.kind) {
            case 0: {
                int length = this.getText().length();
                int[] result = null;
                // Offsets past the end are clamped to the text length, so a cursor beyond the text
                // still finds the last character.
                if (length > 0 && offset > 0) {
                    if (offset > length) {
                        offset = length;
                    }
                    // Walks back until offset lands on a boundary, then returns the span from the
                    // boundary before it. Example: in "ab" at offset 2, 2 is a boundary and
                    // preceding(2) is 1, giving the range 1 to 2, the character b.
                    do {
                        BreakIterator iterator = (BreakIterator)this.delegate;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        if (iterator.isBoundary(offset)) {
                            BreakIterator boundaryIterator = (BreakIterator)this.delegate;
                            if (boundaryIterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int preceding = boundaryIterator.preceding(offset);
                            // -1 means no boundary lies before offset, so the result stays null.
                            if (preceding == -1) {
                                return result;
                            }
                            return this.getRange(preceding, offset);
                        }
                        BreakIterator stepIterator = (BreakIterator)this.delegate;
                        if (stepIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = stepIterator.preceding(offset);
                    } while (offset != -1);
                }
                return result;
            }
            // Word kind: moves back until offset sits just after a word character or at a word
            // end, then accepts the preceding boundary only if it starts a word. Example with "hi
            // there" and boundaries 0, 2, 3 and 8: offset 3 follows a space, so it steps to 2.
            // Character 1 is a letter, and preceding(2) is 0, which starts a word, giving 0 to 2,
            // "hi".
            case 1: {
                int length = this.getText().length();
                int[] result = null;
                if (length > 0 && offset > 0) {
                    if (offset > length) {
                        offset = length;
                    }
                    do {
                        if (offset <= 0 || this.isWordChar(offset - 1) || this.isWordEnd(offset)) {
                            BreakIterator iterator = (BreakIterator)this.delegate;
                            if (iterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int preceding = iterator.preceding(offset);
                            if (preceding != -1 && this.isWordChar(preceding) && (preceding == 0 || !this.isWordChar(preceding - 1))) {
                                result = this.getRange(preceding, offset);
                            }
                            return result;
                        }
                        BreakIterator iterator = (BreakIterator)this.delegate;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = iterator.preceding(offset);
                    } while (offset != -1);
                }
                return result;
            }
            // Line kind: in a left-to-right paragraph the range runs from the line's start to its
            // end. Offsets past the text use the last line. Otherwise the line containing offset
            // is kept only when offset sits exactly at that line's end, and the line before it is
            // taken in every other case.
            default: {
                int length = this.getText().length();
                int[] result = null;
                if (length > 0 && offset > 0) {
                    int textLength = this.getText().length();
                    ResolvedTextDirection direction = ResolvedTextDirection.Ltr;
                    int line;
                    if (offset > textLength) {
                        TextLayoutResult layout = (TextLayoutResult)this.delegate;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                            throw null;
                        }
                        line = layout.getLineForOffset(this.getText().length());
                    } else {
                        TextLayoutResult layout = (TextLayoutResult)this.delegate;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                            throw null;
                        }
                        line = layout.getLineForOffset(offset);
                        if (this.getOffsetForDirection(line, direction) + 1 != offset) {
                            line--;
                        }
                    }
                    // A cursor inside the first line steps back to line -1, which yields null.
                    if (line >= 0) {
                        result = this.getRange(this.getOffsetForDirection(line, ResolvedTextDirection.Rtl), this.getOffsetForDirection(line, direction) + 1);
                    }
                }
                return result;
            }
        }
    }

    /**
     * Mirror of preceding: steps forward from offset and returns the next unit's range. It returns
     * null when the text is empty, when offset is at or past the end, or when no later unit
     * exists.
     */
    @Override
    public final int[] following(int offset) {
        switch (this.kind) {
            case 0: {
                int length = this.getText().length();
                int[] result = null;
                if (length > 0 && offset < length) {
                    // Negative offsets are clamped to 0 so the search starts at the first
                    // character.
                    if (offset < 0) {
                        offset = 0;
                    }
                    // Walks forward until offset is a boundary, then returns the span up to the
                    // next boundary.
                    do {
                        BreakIterator iterator = (BreakIterator)this.delegate;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        if (iterator.isBoundary(offset)) {
                            BreakIterator boundaryIterator = (BreakIterator)this.delegate;
                            if (boundaryIterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int following = boundaryIterator.following(offset);
                            if (following == -1) {
                                return result;
                            }
                            return this.getRange(offset, following);
                        }
                        BreakIterator stepIterator = (BreakIterator)this.delegate;
                        if (stepIterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = stepIterator.following(offset);
                    } while (offset != -1);
                }
                return result;
            }
            case 1: {
                int length = this.getText().length();
                int[] result = null;
                if (length > 0 && offset < this.getText().length()) {
                    if (offset < 0) {
                        offset = 0;
                    }
                    do {
                        // The test passes exactly when the character at offset is a word
                        // character; until then offset jumps to the next boundary. That next
                        // boundary is kept only if it ends a word. Example with "hi there": offset
                        // 2 is a space, so it moves to 3, and following(3) is 8, a word end,
                        // giving 3 to 8.
                        if (this.isWordChar(offset) || this.isWordChar(offset) && (offset == 0 || !this.isWordChar(offset - 1))) {
                            BreakIterator iterator = (BreakIterator)this.delegate;
                            if (iterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int following = iterator.following(offset);
                            if (following != -1 && this.isWordEnd(following)) {
                                result = this.getRange(offset, following);
                            }
                            return result;
                        }
                        BreakIterator iterator = (BreakIterator)this.delegate;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = iterator.following(offset);
                    } while (offset != -1);
                }
                return result;
            }
            default: {
                int length = this.getText().length();
                int[] result = null;
                if (length > 0 && offset < this.getText().length()) {
                    ResolvedTextDirection direction = ResolvedTextDirection.Rtl;
                    int line;
                    if (offset < 0) {
                        TextLayoutResult layout = (TextLayoutResult)this.delegate;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                            throw null;
                        }
                        line = layout.getLineForOffset(0);
                    } else {
                        TextLayoutResult layout = (TextLayoutResult)this.delegate;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                            throw null;
                        }
                        line = layout.getLineForOffset(offset);
                        if (this.getOffsetForDirection(line, direction) != offset) {
                            line++;
                        }
                    }
                    TextLayoutResult layout = (TextLayoutResult)this.delegate;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    if (line < layout.getMultiParagraph().getLineCount()) {
                        result = this.getRange(this.getOffsetForDirection(line, direction), this.getOffsetForDirection(line, ResolvedTextDirection.Ltr) + 1);
                    }
                }
                return result;
            }
        }
    }

    /**
     * Returns the line start when direction differs from the paragraph direction at that start,
     * and the line's end minus one when they match. In a left-to-right paragraph, Rtl therefore
     * gives the start and Ltr gives the last index, which callers turn into an exclusive end by
     * adding 1.
     */
    public int getOffsetForDirection(int line, ResolvedTextDirection direction) {
        TextLayoutResult layout = (TextLayoutResult)this.delegate;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineStart = layout.getLineStart(line);
        TextLayoutResult directionLayout = (TextLayoutResult)this.delegate;
        if (directionLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int offset;
        if (direction != directionLayout.getParagraphDirection(lineStart)) {
            TextLayoutResult startLayout = (TextLayoutResult)this.delegate;
            if (startLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            offset = startLayout.getLineStart(line);
        } else {
            TextLayoutResult endLayout = (TextLayoutResult)this.delegate;
            if (endLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            offset = endLayout.getLineEnd(line, false) - 1;
        }
        return offset;
    }

    /**
     * True when the character before offset is a word character and offset is either at the text
     * end or before a non-word character. In "hi there", offsets 2 and 8 are word ends and offset
     * 1 is not.
     */
    public boolean isWordEnd(int offset) {
        boolean wordEnd = offset > 0 && this.isWordChar(offset - 1) && (offset == this.getText().length() || !this.isWordChar(offset));
        return wordEnd;
    }

    /**
     * Offsets outside the text count as non-word, so callers can probe offset - 1 or the text
     * length without their own bounds checks. Word characters are letters and digits, tested by
     * code point.
     */
    public boolean isWordChar(int offset) {
        boolean wordChar = offset >= 0 && offset < this.getText().length() && Character.isLetterOrDigit(this.getText().codePointAt(offset));
        return wordChar;
    }
}
