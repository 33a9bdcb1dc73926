/*
 * An immutable value wrapping one url string. Two UrlAnnotations are equal exactly when their urls
 * are equal, and hashCode uses the url's hash so equal instances hash alike.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class UrlAnnotation {
    public final String url;

    public UrlAnnotation(String str) {
        this.url = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlAnnotation)) {
            return false;
        }
        String str = ((UrlAnnotation) obj).url;
        if (!Intrinsics.areEqual(this.url, str)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        // For a url of "x", this prints UrlAnnotation(url=x).
        return new StringBuilder("UrlAnnotation(url=").append(this.url).append(')').toString();
    }
}
