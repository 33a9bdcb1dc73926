package app.download;

import android.os.IBinder;

public final class BinderProxy
implements RemoteService {
    /**
     * Starts null, and asBinder returns it unchanged until set.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
