/*
 * Parcelable wrapper around the single string wdmc. The Parcel constructor and writeToParcel must
 * stay in step, and WorkerInfo rebuilds its network member through this CREATOR.
 */
package com.jalmelio.gelivable.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerNetwork implements Parcelable {
    public String wdmc;

    protected WorkerNetwork(Parcel in) {
        wdmc = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel.
     */
    public static final Creator<WorkerNetwork> CREATOR = new Creator<WorkerNetwork>() {
        @Override
        public WorkerNetwork createFromParcel(Parcel in) {
            return new WorkerNetwork(in);
        }

        @Override
        public WorkerNetwork[] newArray(int size) {
            return new WorkerNetwork[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wdmc);
    }
}
