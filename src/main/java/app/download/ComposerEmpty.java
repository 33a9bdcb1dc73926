package app.download;

public final class ComposerEmpty {
    /**
     * Created once when the class loads and shared by every reader of this field.
     */
    public static final Object EMPTY_KEY = androidx.compose.runtime.Composer.Companion.getEmpty();

    /** The same marker under the other names its callers read it by. */
    public static final Object EMPTY = EMPTY_KEY;
    public static final Object Empty = EMPTY_KEY;
    public static final Object INSTANCE = EMPTY_KEY;
    public static final Object VALUE = EMPTY_KEY;
    public static final Object a = EMPTY_KEY;
    public static final Object emptyValue = EMPTY_KEY;
}
