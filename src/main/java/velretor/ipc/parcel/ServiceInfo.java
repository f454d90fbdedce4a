/*
 * Parcelable description of a service: a code, a label and a type whose ServiceName annotation
 * supplies the inherited value. Only value, label and code cross the Parcel, so an instance read
 * from a Parcel has a null type.
 */
package velretor.ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import lib.ipc.aranger.api.annotation.ServiceName;

public class ServiceInfo extends BaseMessage implements Parcelable {

    private int code;
    private Class type;
    private String label;

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel source) {
            ServiceInfo serviceInfo = ServiceInfo.create();
            serviceInfo.readFromParcel(source);
            return serviceInfo;
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    /**
     * The constructor is private, so instances come only from create() or CREATOR.
     */
    private ServiceInfo() {
    }

    public static ServiceInfo create() {
        return new ServiceInfo();
    }

    public ServiceInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public ServiceInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public ServiceInfo setType(Class<?> type) {
        this.type = type;
        // The type must carry a ServiceName annotation; without one, getAnnotation returns null
        // and this line throws NullPointerException.
        setValue(type.getAnnotation(ServiceName.class).value());
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Class getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here (value, then label, then code) must match readFromParcel.
        dest.writeString(label);
        dest.writeInt(code);
    }

    @Override
    void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        label = source.readString();
        code = source.readInt();
    }

}
