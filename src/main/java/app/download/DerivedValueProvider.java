package app.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DerivedValueProvider
extends Lambda
implements Function0 {
    public final int kind;
    public final LayoutOwner owner;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both return the cached coordinates, and every other kind returns the
        // cached text layout. Values are read at call time, not at construction.
        switch (this.kind) {
            default: {
                LayoutOwner layoutOwner = this.owner;
                return (TextLayout)layoutOwner.layoutCache.layout;
            }
            case 1: {
                LayoutOwner layoutOwner = this.owner;
                return (NodeCoordinates)layoutOwner.layoutCache.coordinates;
            }
            case 0: 
        }
        LayoutOwner layoutOwner = this.owner;
        return (NodeCoordinates)layoutOwner.layoutCache.coordinates;
    }

    public DerivedValueProvider(LayoutOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
