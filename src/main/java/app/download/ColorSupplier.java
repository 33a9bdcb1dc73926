package app.download;

/**
 * Supplies a colour (packed ARGB long) when it is read, so a draw reads the current value
 * (Compose's ColorProducer, whose member has a name Java can't declare).
 */
public interface ColorSupplier {
    long getColor();
}
