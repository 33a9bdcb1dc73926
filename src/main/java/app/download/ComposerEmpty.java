package app.download;

public final class ComposerEmpty {
    /**
     * Created once when the class loads and shared by every reader of this field.
     */
    public static final Object EMPTY_KEY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
