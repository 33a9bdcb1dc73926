package app.download;

/** Created once by SharedDefaults' static initialiser; nothing else touches it. */
public final class DefaultsLoader {
}
