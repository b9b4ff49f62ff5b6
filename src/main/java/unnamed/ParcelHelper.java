/*
 * Reader and writer must be used in pairs. A 0 is read back as null, and any other value leads to
 * the creator reading the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable in a parcel: a presence int (1 or 0), then the object when present.
 */
public final class ParcelHelper {
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The flags passed are 0, so no write-return flag is set.
            value.writeToParcel(parcel, 0);
        }
    }
}
