// Stand-in for ARanger's call request: which service, which method, the arguments, and whether the caller waits.
package lib.ipc.aranger.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: service name, method name, args, oneway (1 or 0).
 */
public class CallRequest implements Parcelable {

    private final String serviceName;
    private final String methodName;
    private final Object[] args;
    private final boolean oneway;

    public static final Creator<CallRequest> CREATOR = new Creator<CallRequest>() {
        @Override
        public CallRequest createFromParcel(Parcel source) {
            return new CallRequest(source.readString(), source.readString(),
                    source.readArray(CallRequest.class.getClassLoader()), source.readInt() == 1);
        }

        @Override
        public CallRequest[] newArray(int size) {
            return new CallRequest[size];
        }
    };

    /**
     * serviceName is the class name of the service; args are written with Parcel.writeArray.
     */
    public CallRequest(String serviceName, String methodName, Object[] args, boolean oneway) {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.args = args;
        this.oneway = oneway;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getArgs() {
        return args;
    }

    public boolean isOneway() {
        return oneway;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(methodName);
        dest.writeArray(args);
        dest.writeInt(oneway ? 1 : 0);
    }
}
