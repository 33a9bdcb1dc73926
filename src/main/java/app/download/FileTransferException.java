/*
 * IOException with one of two messages: a description of a source file with an optional
 * destination and reason, or a report that a flat byte array ran out of space, which keeps the
 * bounds error as its cause.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.IOException;

public class FileTransferException extends IOException {
    public FileTransferException(File src, File dest, String reason) {
        super(buildMessage(src, dest, reason));
    }

    public FileTransferException(IndexOutOfBoundsException underlying) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", (Throwable) underlying);
    }

    // Formats "src[ -> dest][: reason]".
    private static String buildMessage(File src, File dest, String reason) {
        // A null src fails here before any formatting; dest and reason may be null and are then
        // left out, so (a, null, "busy") yields "a: busy".
        Intrinsics.checkNotNullParameter(src, "file");
        StringBuilder sb = new StringBuilder(src.toString());
        if (dest != null) {
            sb.append(" -> " + dest);
        }
        if (reason != null) {
            sb.append(": " + reason);
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
