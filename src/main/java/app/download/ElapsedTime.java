/*
 * A serializable, mutable millisecond count whose toString prints only the number.
 */
package app.download;

import java.io.Serializable;

public final class ElapsedTime implements Serializable {
    public long millis;


    @Override
    public final String toString() {
        return String.valueOf(this.millis);
    }
}
