/*
 * Predicate whose test depends on kind. For 0 the argument is a String that matches when its text
 * before the first '|' equals expectedName. For 2 it is a File matched by regular-file status and
 * name. For 1 and every other kind it must also be a regular file with a nonzero length.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import java.io.File;

public final class FileNameFilter implements Function1<Object, Boolean> {
    public final int kind;
    public final String expectedName;

    public FileNameFilter(String str, int i) {
        this.kind = i;
        this.expectedName = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    File file = (File) obj;
                    // length() > 0 rejects empty files even when the name matches.
                    return Boolean.valueOf(file.isFile() && Intrinsics.areEqual(file.getName(), this.expectedName) && file.length() > 0);
                }
                File it = (File) obj;
                return Boolean.valueOf(it.isFile() && Intrinsics.areEqual(it.getName(), this.expectedName));
            }
            File it2 = (File) obj;
            return Boolean.valueOf(it2.isFile() && Intrinsics.areEqual(it2.getName(), this.expectedName) && it2.length() > 0);
        }
        // A null or non-String argument fails here, before any comparison.
        Intrinsics.checkNotNullParameter((String) obj, "<this>");
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "missingDelimiterValue");
        // Keep only the part before the first '|'
        int index = StringsKt.indexOf(text, "|", 0, false);
        if (index != -1) {
            // Example: with expectedName "a", the input "a|b" is cut to "a" and matches, while
            // "ab" has no '|' and is compared whole.
            text = text.substring(0, index);
            Intrinsics.checkNotNullExpressionValue(text, "substring(...)");
        }
        return Boolean.valueOf(text.equals(this.expectedName));
    }
}
