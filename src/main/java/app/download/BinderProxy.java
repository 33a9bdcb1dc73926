/*
 * Minimal IInterface whose asBinder returns the binder field as it stands.
 */
package app.download;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy
implements IInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
