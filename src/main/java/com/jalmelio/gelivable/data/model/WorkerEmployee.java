/*
 * Parcelable wrapper around the single string gmbxyxq. The Parcel constructor reads exactly what
 * writeToParcel writes, so a new field must be added to both methods in the same position.
 */
package com.jalmelio.gelivable.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerEmployee implements Parcelable {
    public String gmbxyxq;

    protected WorkerEmployee(Parcel in) {
        gmbxyxq = in.readString();
    }

    /**
     * Used by Android, and by WorkerInfo when it reads its employee member, to turn a Parcel back
     * into an instance.
     */
    public static final Creator<WorkerEmployee> CREATOR = new Creator<WorkerEmployee>() {
        @Override
        public WorkerEmployee createFromParcel(Parcel in) {
            return new WorkerEmployee(in);
        }

        @Override
        public WorkerEmployee[] newArray(int size) {
            return new WorkerEmployee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gmbxyxq);
    }
}
