/*
 * Wraps a BaseFileSystem and passes each file operation to it, adding Kotlin null checks on most
 * arguments. Two calls do more than forward. list returns a new, sorted list of the delegate's
 * entries, and sink creates the target's parent directories before opening it. metadataOrNull
 * returns the delegate's metadata as is, or a field-for-field copy when that metadata names a
 * symlink target.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ForwardingFileSystem extends FileSystem {
    public final BaseFileSystem delegate;

    public ForwardingFileSystem(BaseFileSystem baseFileSystem) {
        Intrinsics.checkNotNullParameter(baseFileSystem, "delegate");
        this.delegate = baseFileSystem;
    }

    public final void atomicMove(Path path, Path path2) {
        Intrinsics.checkNotNullParameter(path, "source");
        Intrinsics.checkNotNullParameter(path2, "target");
        this.delegate.atomicMove(path, path2);
    }

    @Override
    public final void createDirectory(Path path) {
        this.delegate.createDirectory(path);
    }

    @Override
    public final void delete(Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.delegate.delete(path);
    }

    @Override
    public final List list(Path path) {
        Intrinsics.checkNotNullParameter(path, "dir");
        List list = this.delegate.list(path);
        // Entries are copied into a fresh list, so the sort at the end acts on the copy and not on
        // the delegate's list; each entry is null-checked on the way in.
        ArrayList arrayList = new ArrayList<>();
        for (Path path2 : (ArrayList<Path>) list) {
            Intrinsics.checkNotNullParameter(path2, "path");
            arrayList.add(path2);
        }
        ListSorter.sort(arrayList);
        return arrayList;
    }

    @Override
    public final FileMetadata metadataOrNull(Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        FileMetadata metadataOrNull = this.delegate.metadataOrNull(path);
        if (metadataOrNull == null) {
            return null;
        }
        // Without a symlink target, the delegate's object is returned unchanged. With one, a new
        // FileMetadata is built from the same eight values in constructor order, so callers get an
        // instance distinct from the delegate's.
        Path path3 = metadataOrNull.symlinkTarget;
        if (path3 == null) {
            return metadataOrNull;
        }
        Map map = metadataOrNull.extras;
        Intrinsics.checkNotNullParameter(map, "extras");
        Long l5 = metadataOrNull.lastModifiedAtMillis;
        Long l6 = metadataOrNull.lastAccessedAtMillis;
        boolean z = metadataOrNull.isRegularFile;
        boolean z2 = metadataOrNull.isDirectory;
        Long l3 = metadataOrNull.size;
        Long l4 = metadataOrNull.createdAtMillis;
        return new FileMetadata(z, z2, path3, l3, l4, l5, l6, map);
    }

    @Override
    public final FileSink sink(Path path) {
        // parent() is null for a root path, which skips directory creation. Otherwise
        // createDirectories runs on the parent first, so a sink for a/b/c.txt is opened only after
        // a/b has been requested.
        Path parent = path.parent();
        if (parent != null) {
            createDirectories(parent);
        }
        return this.delegate.sink(path);
    }

    @Override
    public final FileSource source(Path path) {
        Intrinsics.checkNotNullParameter(path, "file");
        return this.delegate.source(path);
    }

    @Override
    public final String toString() {
        // Produces, for example, ForwardingFileSystem(<delegate's toString>).
        return Reflection.getOrCreateKotlinClass(ForwardingFileSystem.class).getSimpleName() + '(' + this.delegate + ')';
    }

    @Override
    public final FileHandle openReadOnly(Path path) {
        return this.delegate.openReadOnly(path);
    }
}
