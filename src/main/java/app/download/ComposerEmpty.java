package app.download;

public final class ComposerEmpty {
    /**
     * Created once when the class loads and shared by every reader of this field.
     */
    public static final EmptyKey EMPTY_KEY = new EmptyKey(7);
}
