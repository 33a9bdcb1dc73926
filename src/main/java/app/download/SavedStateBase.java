/*
 * Parcelable base for saved view state that wraps a parent state, with EMPTY_STATE as the "no
 * parent" marker. Building from a state rejects null and stores null for the marker. Reading from
 * a parcel turns a null back into the marker, so writing and then reading an empty parent gives
 * EMPTY_STATE again.
 */
package app.download;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final DefaultBase EMPTY_STATE = new DefaultBase();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelCreator(1);
    public final Parcelable superState;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Example: passing EMPTY_STATE stores null, which writeToParcel then writes as a null
        // parcelable.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable p = source.readParcelable(loader);
        // The parcel's class loader must be able to load the parent state's class.
        this.superState = p == null ? EMPTY_STATE : p;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
