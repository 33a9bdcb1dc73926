package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class MagnetHistoryEntry {
    public final String uri;
    public final String name;
    public final String source;

    /**
     * Intrinsics rejects any null argument at construction, so equals, hashCode and toString can
     * use the fields without null checks.
     */
    public MagnetHistoryEntry(String uri, String name, String source) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(source, "source");
        this.uri = uri;
        this.name = name;
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MagnetHistoryEntry)) {
            return false;
        }
        MagnetHistoryEntry magnetHistoryEntry = (MagnetHistoryEntry) obj;
        if (!Intrinsics.areEqual(this.uri, magnetHistoryEntry.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, magnetHistoryEntry.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, magnetHistoryEntry.source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with 31 as ((uri*31)+name)*31+source; for example, hashes 1, 2
        // and 3 give (31+2)*31+3 = 1026.
        return this.source.hashCode() + (this.uri.hashCode() * 31 + this.name.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MagnetHistoryEntry(uri=");
        sb.append(this.uri);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", source=");
        // The result has the form MagnetHistoryEntry(uri=..., name=..., source=...).
        return sb.append(this.source).append(")").toString();
    }
}
