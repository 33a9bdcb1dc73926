/*
 * Holds a density whose sp conversions go through a FontScaleConverter. toSp packs the converter's
 * result with the Sp unit tag. toPx accepts only Sp-tagged values and maps them back through the
 * converter. Equality and hashing cover density, font scale and converter.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public final class DensityConverter
extends DensityProvider {
    public final float density;
    public final float fontScale;
    public final FontScaleConverter converter;

    public DensityConverter(float density, float fontScale, FontScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    // 4294967296L is the packed unit type of Sp values
    @Override
    public final long toSp(float value) {
        return FlowKt.pack(4294967296L, this.converter.convertDpToSp(value));
    }

    /**
     * Throws IllegalStateException for any packed value whose unit type is not Sp; otherwise the
     * raw number goes through convertSpToDp.
     */
    @Override
    public final float toPx(long packed) {
        if (!TextUnitKind.isSame(PackedTextUnit.typeOf(packed), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return this.converter.convertSpToDp(PackedTextUnit.rawValue(packed));
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    /**
     * Floats are compared with Float.compare, so two NaN densities count as equal while 0.0 and
     * -0.0 do not.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DensityConverter)) {
            return false;
        }
        DensityConverter densityConverter = (DensityConverter)object;
        if (Float.compare(this.density, densityConverter.density) != 0) {
            return false;
        }
        if (Float.compare(this.fontScale, densityConverter.fontScale) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.converter, densityConverter.converter);
    }

    /**
     * The density and font-scale hashes are mixed first and the converter's hash is added,
     * matching the three fields that equals checks.
     */
    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.density);
        hash = ComposerUpdater.mixHash(this.fontScale, hash * 31, 31);
        return this.converter.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }
}
