// Stand-in for ARanger's ParcelUtils: writes any parcel-able value (Parcelable, String, boxed, array, List, Map, Serializable...) and reads it back.
package lib.ipc.aranger.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {

    private static final int VALUE = 0;
    private static final int PARCELABLE = 1;

    private ParcelUtils() {
    }

    /**
     * A marker comes first: Parcelables are written with the given flags (plus
     * PARCELABLE_WRITE_RETURN_VALUE when isReturn), anything else through Parcel.writeValue.
     */
    public static void writeObject(Parcel dest, Object obj, int flags, boolean isReturn) {
        if (obj instanceof Parcelable) {
            dest.writeInt(PARCELABLE);
            dest.writeParcelable((Parcelable) obj, isReturn ? flags | Parcelable.PARCELABLE_WRITE_RETURN_VALUE : flags);
        } else {
            dest.writeInt(VALUE);
            dest.writeValue(obj);
        }
    }

    public static Object readObject(ClassLoader loader, Parcel source) {
        if (source.readInt() == PARCELABLE) {
            return source.readParcelable(loader);
        }
        return source.readValue(loader);
    }
}
