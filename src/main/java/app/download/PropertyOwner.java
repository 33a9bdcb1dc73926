package app.download;

/** The owner class SyntheticPropertyRef's property reference names (no member is used). */
public final class PropertyOwner {
    private PropertyOwner() {}
}
