package app.download;

/** FontWeight.Bold as the history panel's header reads it. */
public final class FontWeight {
    public static final androidx.compose.ui.text.font.FontWeight Bold = androidx.compose.ui.text.font.FontWeight.Companion.getBold();

    private FontWeight() {}
}
