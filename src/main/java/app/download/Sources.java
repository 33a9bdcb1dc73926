package app.download;

import coil.size.Size;

/**
 * The size FixedSourceProvider resolves to, under the name its callers use: coil's Size.ORIGINAL
 * (the only size coil-compose's SizeResolver(Size.ORIGINAL), its RealSizeResolver, is built with).
 */
public final class Sources {
    public static final Size DEFAULT = Size.ORIGINAL;

    private Sources() {}
}
