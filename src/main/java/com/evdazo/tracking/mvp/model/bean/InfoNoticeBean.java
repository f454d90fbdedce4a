/*
 * Holds one notice entry, id, mac, type and creation time, and makes it a Parcelable so notices
 * can travel between Android components. CREATOR rebuilds single instances through the parcel
 * constructor and sizes arrays through newArray. START_TYPE and STOP_TYPE are the two named values
 * for type.
 */
package com.evdazo.tracking.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息列表
 */
public class InfoNoticeBean implements Parcelable {
    public static final byte START_TYPE = 2;
    public static final byte STOP_TYPE = 3;

    private int id;
    private String mac;
    /**
     * Boxed Byte: comparing it with == against START_TYPE or STOP_TYPE unboxes it, which throws
     * when type is null, so check for null first.
     */
    private Byte type;
    private long createDate;

    /**
     * Reads id, mac, type, createDate in exactly the order writeToParcel writes them; both must
     * change together.
     */
    protected InfoNoticeBean(Parcel in) {
        id = in.readInt();
        mac = in.readString();
        type = in.readByte();
        createDate = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(mac);
        // writeByte takes a primitive, so type is unboxed here and must be non-null before the
        // bean is written.
        dest.writeByte(type);
        dest.writeLong(createDate);
    }

    public static final Creator<InfoNoticeBean> CREATOR = new Creator<InfoNoticeBean>() {
        @Override
        public InfoNoticeBean createFromParcel(Parcel in) {
            return new InfoNoticeBean(in);
        }

        @Override
        public InfoNoticeBean[] newArray(int size) {
            return new InfoNoticeBean[size];
        }
    };

    public long getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public Byte getType() {
        return type;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(Byte type) {
        this.type = type;
    }

}
