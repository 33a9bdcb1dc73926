package app.download;

/**
 * A size packed into one long (width and height, as EventHandler.packSize packs them), boxed so
 * it can be passed as an object: Defaults2 keeps the zero one, TextFieldMeasurePolicy hands the
 * label's size to its content.
 */
public final class SizeValue {
    public final long packedValue;

    public SizeValue(long packedValue) {
        this.packedValue = packedValue;
    }
}
