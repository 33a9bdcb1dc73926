/*
 * ValueSource that always yields an IntValueAdapter over value, which the constructor sets to 0.
 * Instances compare and hash by that value.
 */
package app.download;

import androidx.compose.animation.core.TwoWayConverter;

public final class FixedIntProvider implements ValueSource {
    public final int value;

    @Override
    public final ValueAdapterBox createDefault(TwoWayConverter converter) {
        return create(DefaultContext.CONVERTER);
    }

    @Override
    public final ValueAdapter create(TwoWayConverter converter) {
        return new IntValueAdapter(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FixedIntProvider) && ((FixedIntProvider) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    public FixedIntProvider() {
        this.value = 0;
    }
}
