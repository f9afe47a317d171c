/*
 * Parcelable carrier of a supervise ticket's customer, contact, order ids and category, so it can
 * be passed between Android components. writeToParcel writes eight fields in a fixed order, and
 * both the Parcel constructor used by CREATOR and readFromParcel read them back in that same
 * order. The no-argument constructor leaves every field null for callers to fill.
 */
package com.jalmelio.gelivable.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SuperviseCheckPassInfo implements Parcelable {

    /**
     * 客户
     */
    public String customerName;

    /**
     * 手机
     */
    public String mobile;

    /**
     * 地址
     */
    public String address;

    /**
     * 服务guid
     */
    public String pgguid;

    /**
     * 工单id
     */
    public String pgid;

    /**
     * 工单id
     */
    public Integer supervisoryTicketId;

    /**
     * 类别名称
     */
    public String categoryName;

    /**
     * 类别编码
     * ref: DESIGNATE_THE_TYPE
     */
    public String categoryCode;

    public SuperviseCheckPassInfo() {
    }

    /**
     * Repeats the protected constructor's reads so an existing instance can be refilled; the order
     * must match writeToParcel exactly, because Parcel values carry no field names.
     */
    public void readFromParcel(Parcel source) {
        customerName = source.readString();
        mobile = source.readString();
        address = source.readString();
        pgguid = source.readString();
        pgid = source.readString();
        // readValue returns the boxed Integer or null, matching the writeValue call that lets a
        // null id through.
        supervisoryTicketId = (Integer) source.readValue(Integer.class.getClassLoader());
        categoryName = source.readString();
        categoryCode = source.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SuperviseCheckPassInfo> CREATOR = new Parcelable.Creator<SuperviseCheckPassInfo>() {
        @Override
        public SuperviseCheckPassInfo createFromParcel(Parcel source) {
            return new SuperviseCheckPassInfo(source);
        }

        @Override
        public SuperviseCheckPassInfo[] newArray(int size) {
            return new SuperviseCheckPassInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(pgguid);
        dest.writeString(pgid);
        // writeValue rather than writeInt lets a null supervisoryTicketId come back as null.
        dest.writeValue(supervisoryTicketId);
        dest.writeString(categoryName);
        dest.writeString(categoryCode);
    }

    /**
     * Reads the same eight fields in write order; adding a field means updating this,
     * readFromParcel and writeToParcel together.
     */
    protected SuperviseCheckPassInfo(Parcel in) {
        customerName = in.readString();
        mobile = in.readString();
        address = in.readString();
        pgguid = in.readString();
        pgid = in.readString();
        supervisoryTicketId = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryName = in.readString();
        categoryCode = in.readString();
    }

}
