/*
 * Parcelable message that adds a string array of arguments and a tag to the inherited value, built
 * through create() and chained setters.
 */
package velretor.ipc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class MethodArgsMessage extends BaseMessage implements Parcelable {

    private String[] args;
    private String tag;


    public static final Creator<MethodArgsMessage> CREATOR = new Creator<MethodArgsMessage>() {
        @Override
        public MethodArgsMessage createFromParcel(Parcel source) {
            // Fields are read back in the same order writeToParcel writes them: value, args, tag.
            MethodArgsMessage msg = MethodArgsMessage.create();
            msg.readFromParcel(source);
            return msg;
        }

        @Override
        public MethodArgsMessage[] newArray(int size) {
            return new MethodArgsMessage[size];
        }
    };

    public static MethodArgsMessage create() {
        return new MethodArgsMessage();
    }

    /**
     * The constructor is private, so instances come only from create() or CREATOR.
     */
    private MethodArgsMessage() {
    }

    public MethodArgsMessage setArgs(String[] args) {
        this.args = args;
        return this;
    }

    /**
     * Exposes the package-private setValue as a public chained setter.
     */
    public MethodArgsMessage withValue(String value) {
        setValue(value);
        return this;
    }

    public String[] getArgs() {
        return args;
    }

    public MethodArgsMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null args array round-trips as null, because writeStringArray records it as null and
        // createStringArray returns null for it.
        dest.writeStringArray(args);
        dest.writeString(tag);
    }

    @Override
    void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        args = source.createStringArray();
        tag = source.readString();
    }
}
