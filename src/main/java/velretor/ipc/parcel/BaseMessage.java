/*
 * Base for the parcel messages: holds one string value that subclasses write to and read from a
 * Parcel before their own fields.
 */
package velretor.ipc.parcel;

import android.os.Parcel;

public class BaseMessage {
    private String value;

    public String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    void readFromParcel(Parcel source) {
        value = source.readString();
    }
}
