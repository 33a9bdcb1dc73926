package app.download;

public final class FixedSourceProvider
implements SourceProvider {
    @Override
    public final Source getDefault() {
        return Sources.DEFAULT;
    }

    /**
     * Equal to any other FixedSourceProvider, since both report Sources.DEFAULT. hashCode uses
     * that same value.
     */
    @Override
    public final boolean equals(Object object) {
        boolean sameClass = object instanceof FixedSourceProvider;
        boolean equal = false;
        if (sameClass && object instanceof SourceProvider) {
            equal = Sources.DEFAULT.equals(((SourceProvider)object).getDefault());
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Sources.DEFAULT.hashCode();
    }
}
