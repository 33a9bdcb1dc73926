/*
 * Holds a ContentTracker built from the three arguments and the fixed value 7.
 */
package app.download;

public final class ContentHolder {
    public final ContentTracker helper;

    public ContentHolder(ok0 first, qk0 second, AV third) {
        this.helper = new ContentTracker(first, second, third, 7);
    }
}
