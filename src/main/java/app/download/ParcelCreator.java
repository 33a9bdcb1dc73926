/*
 * Parcelable creator shared by four restorable types, with kind choosing which one. Kind 0
 * rebuilds a Compose MutableState, kind 1 returns the shared SavedStateBase.EMPTY_STATE, kind 2
 * builds gY, and any other kind builds dj0. Both createFromParcel overloads follow the same
 * switch, with the one that has no loader passing null.
 */
package app.download;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return readState(parcel, classLoader);
            case 1:
                // The parcel must hold a null parent state here, or the call throws. On success,
                // every read returns the same EMPTY_STATE instance.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 2:
                return new gY(parcel, classLoader);
            default:
                return new dj0(parcel, classLoader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return readState(parcel, null);
            case 1:
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 2:
                return new gY(parcel, null);
            default:
                return new dj0(parcel, null);
        }
    }

    public ParcelCreator(int i) {
        this.kind = i;
    }

    // Restores the value and its mutation policy, stored as 0, 1 or 2.
    public static MutableState readState(Parcel parcel, ClassLoader classLoader) {
        // Reads the value first and the policy int second, so the writer must use that order. A
        // null loader falls back to this class's own loader.
        Object value = parcel.readValue(classLoader == null ? ParcelCreator.class.getClassLoader() : classLoader);
        int policyId = parcel.readInt();
        SnapshotMutationPolicy policy;
        if (policyId == 0) {
            policy = e2.M;
        } else if (policyId == 1) {
            policy = sY.m;
        } else if (policyId == 2) {
            policy = sY.b;
        } else {
            // Any id outside 0..2, such as 3, throws rather than picking a policy.
            throw new IllegalStateException("Unsupported MutableState policy " + policyId + " was restored");
        }
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                // The array type follows kind just as createFromParcel does, so each array matches
                // the objects it returns.
                return new MutableState[i];
            case 1:
                return new SavedStateBase[i];
            case 2:
                return new gY[i];
            default:
                return new dj0[i];
        }
    }
}
