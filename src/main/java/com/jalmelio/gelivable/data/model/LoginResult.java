/*
 * Holds the login response, mapped by its @SerializedName keys, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the
 * same order, because a Parcel is read back strictly in write order.
 */
package com.jalmelio.gelivable.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginResult implements Parcelable {

    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("appUserType")
    public int appUserType;

    @SerializedName("accessToken")
    public String accessToken;
    // 刷新令牌
    @SerializedName("refreshToken")
    public String refreshToken;
    // 用户编号
    @SerializedName("userId")
    public long userId;
    // 租户编号
    @SerializedName("tenantId")
    public long tenantId;
    // 过期时间
    @SerializedName("expiresTime")
    public String expiresTime;
    @SerializedName("twoFactor")
    public boolean twoFactor;
    @SerializedName("mobile")
    public String mobile;

    /**
     * The public no-argument constructor lets deserializers create an instance before filling its
     * fields by key.
     */
    public LoginResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is accessToken, expiresTime, refreshToken, userId, tenantId,
        // appUserType, sessionId, mobile, twoFactor; a new field must go at the same position here
        // and in the constructor.
        dest.writeString(this.accessToken);
        dest.writeString(this.expiresTime);
        dest.writeString(this.refreshToken);
        dest.writeLong(this.userId);
        dest.writeLong(this.tenantId);
        dest.writeInt(this.appUserType);
        dest.writeString(this.sessionId);
        dest.writeString(this.mobile);
        // twoFactor is written as byte 1 or 0.
        dest.writeByte((byte) (this.twoFactor ? 1 : 0));
    }

    protected LoginResult(Parcel in) {
        this.accessToken = in.readString();
        this.expiresTime = in.readString();
        this.refreshToken = in.readString();
        this.userId = in.readLong();
        this.tenantId = in.readLong();
        this.appUserType = in.readInt();
        this.sessionId = in.readString();
        this.mobile = in.readString();
        // Any non-zero byte reads back as true, matching the 1 written for true.
        this.twoFactor = in.readByte() != 0;
    }


    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
