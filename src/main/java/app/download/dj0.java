package app.download;

import android.os.Parcel;

/**
 * A view's saved state that ParcelCreator kind 3 restores: the parent's state read back through
 * SavedStateBase, with nothing of its own that its callers read.
 */
public final class dj0 extends SavedStateBase {
    public dj0(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
