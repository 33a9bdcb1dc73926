package app.download;

/** Marks SyntheticPropertyRef as a readable property (no member is used). */
public interface ReadableProperty {
}
