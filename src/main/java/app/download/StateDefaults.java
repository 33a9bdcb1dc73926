package app.download;

public abstract class StateDefaults {
    /**
     * Created lazily on first access and shared by all users.
     */
    public static final Object EMPTY_VALUE = ComposerSetter.lazy(LazyMode.NONE, Initializers.STATE_DEFAULT);
}
