/*
 * Parcelable result that carries a payload object with its type name in the inherited value, plus
 * an integer kind, an optional name and an optional binder. setData records the type name from the
 * payload's class. When kind is 1, setData replaces the payload with an empty object of the same
 * type, so the kind must be set before the data. getDataClass resolves the stored type name when
 * no payload is present.
 */
package velretor.ipc.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import velretor.exception.VelretorException;
import velretor.log.VelretorLogger;

import lib.ipc.aranger.util.ClassResolver;
import lib.ipc.aranger.util.ParcelUtils;
import lib.ipc.aranger.util.TypeUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultData extends BaseMessage implements Parcelable {

    private static final String TAG = ResultData.class.getSimpleName();
    private IBinder binder;
    /**
     * Defaults to 0; only the value 1 changes how setData treats the payload.
     */
    private int kind = 0;
    private String name;
    private Object data;

    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel source) {
            ResultData result = ResultData.create();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

    public static ResultData create() {
        return new ResultData();
    }

    private ResultData() {
    }

    public ResultData setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public ResultData setBinder(IBinder binder) {
        this.binder = binder;
        return this;
    }

    /**
     * Stores the data and its type name; for kind 1 the data is replaced by an empty instance of the same type.
     */
    @SuppressWarnings("unchecked")
    public ResultData setData(Object data) {
        this.data = data;
        // Clearing the data also clears the type name, so getDataClass then returns null.
        if (this.data == null) {
            setValue(null);
            return this;
        }
        Class<?> clazz = this.data.getClass();
        setValue(TypeUtils.toTypeName(clazz));
        if (kind == 1) {
            if (clazz.isArray()) {
                // Arrays keep their component type, with a length taken from TypeUtils.sizeOf on
                // the original array.
                this.data = Array.newInstance(clazz.getComponentType(), TypeUtils.sizeOf(clazz.getName(), this.data));
            } else if (List.class.isAssignableFrom(clazz)) {
                this.data = new ArrayList();
            } else if (Map.class.isAssignableFrom(clazz)) {
                this.data = new HashMap();
            } else {
                // Any other type needs a no-argument constructor that can be called; if the call
                // fails, the error is logged and the original payload stays in place.
                try {
                    this.data = clazz.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    VelretorLogger.logError(TAG, "[setData][newInstance]", e);
                }
            }
        }
        return this;
    }

    public Object getData() {
        return data;
    }

    /**
     * Sets the same field as setName.
     */
    public ResultData withName(String name) {
        this.name = name;
        return this;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public IBinder getBinder() {
        return binder;
    }

    public ResultData setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Class<?> getDataClass() throws VelretorException {
        // The payload's runtime class takes priority; the stored name is resolved only when the
        // payload is null, and resolving it may throw VelretorException.
        if (this.data != null) {
            return this.data.getClass();
        } else {
            if (getValue() != null) {
                return ClassResolver.getInstance().resolve(getValue());
            } else {
                return null;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(kind);

        // Name and binder are each preceded by a marker int, 0 when the field follows and 1 when
        // it is absent.
        if (name != null) {
            dest.writeInt(0);
            dest.writeString(name);
        } else {
            dest.writeInt(1);
        }

        if (binder != null) {
            dest.writeInt(0);
            dest.writeStrongBinder(binder);
        } else {
            dest.writeInt(1);
        }

        // The payload is written last; readFromParcel must keep this order of value, kind, name,
        // binder, data.
        ParcelUtils.writeObject(dest, data, flags, false);
    }

    @Override
    void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        kind = source.readInt();
        // A marker other than 0 means the field was absent, so it stays null.
        if (source.readInt() == 0) {
            name = source.readString();
        }
        if (source.readInt() == 0) {
            binder = source.readStrongBinder();
        }
        data = ParcelUtils.readObject(ResultData.class.getClassLoader(), source);
    }
}
