/*
 * Parcelable holder of three strings. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (usnm, usid, picture), because a Parcel is read back by position and
 * any reorder would shift values between fields.
 */
package com.jalmelio.gelivable.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerAccount implements Parcelable {
    public String usnm;
    public String usid;
    public String picture;

    protected WorkerAccount(Parcel in) {
        usnm = in.readString();
        usid = in.readString();
        picture = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances, and WorkerInfo relies on it
     * when reading its account member.
     */
    public static final Creator<WorkerAccount> CREATOR = new Creator<WorkerAccount>() {
        @Override
        public WorkerAccount createFromParcel(Parcel in) {
            return new WorkerAccount(in);
        }

        @Override
        public WorkerAccount[] newArray(int size) {
            return new WorkerAccount[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usnm);
        dest.writeString(usid);
        dest.writeString(picture);
    }
}
