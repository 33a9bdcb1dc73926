package app.download;

/** A header row of such a list. */
public final class UiItemHeader implements UiItem {
}
