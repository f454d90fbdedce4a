// Stand-in for ARanger's call result: the value a remote call returned, carried back in the reply parcel.
package lib.ipc.aranger.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import lib.ipc.aranger.util.ParcelUtils;

public class CallResult implements Parcelable {

    private Object data;

    public static final Creator<CallResult> CREATOR = new Creator<CallResult>() {
        @Override
        public CallResult createFromParcel(Parcel source) {
            return CallResult.create().setData(ParcelUtils.readObject(CallResult.class.getClassLoader(), source));
        }

        @Override
        public CallResult[] newArray(int size) {
            return new CallResult[size];
        }
    };

    public static CallResult create() {
        return new CallResult();
    }

    private CallResult() {
    }

    public CallResult setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeObject(dest, data, flags, true);
    }
}
