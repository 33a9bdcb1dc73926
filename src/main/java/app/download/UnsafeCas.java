package app.download;

import sun.misc.Unsafe;
import com.google.common.util.concurrent.AbstractFuture;

public abstract class UnsafeCas {
    // retries while the field still holds the expected value, so spurious failures do not count
    public static boolean casObjectField(Unsafe unsafe, AbstractFuture target, long offset, Object expected, Object update) {
        do {
            if (!unsafe.compareAndSwapObject(target, offset, expected, update)) continue;
            return true;
        } while (unsafe.getObject(target, offset) == expected);
        // False only after another thread has replaced the expected value.
        return false;
    }
}
