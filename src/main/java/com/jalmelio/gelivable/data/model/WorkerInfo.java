/*
 * Parcelable aggregate of a WorkerAccount, a WorkerNetwork and a WorkerEmployee, each written as a
 * nested Parcelable. Writing and reading follow the same fixed order: account, network, employee.
 * Adding a member means inserting it at the same position in both methods.
 */
package com.jalmelio.gelivable.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerInfo implements Parcelable {

    public WorkerAccount account;
    public WorkerNetwork network;
    public WorkerEmployee employee;

    protected WorkerInfo(Parcel in) {
        // Each nested read passes its own class loader so the parcel can resolve the class name it
        // stored. A member written as null comes back as null.
        account = in.readParcelable(WorkerAccount.class.getClassLoader());
        network = in.readParcelable(WorkerNetwork.class.getClassLoader());
        employee = in.readParcelable(WorkerEmployee.class.getClassLoader());
    }

    public static final Creator<WorkerInfo> CREATOR = new Creator<WorkerInfo>() {
        @Override
        public WorkerInfo createFromParcel(Parcel in) {
            return new WorkerInfo(in);
        }

        @Override
        public WorkerInfo[] newArray(int size) {
            return new WorkerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object, which is why the reads above
        // need a class loader. flags are passed straight through to each member.
        dest.writeParcelable(account, flags);
        dest.writeParcelable(network, flags);
        dest.writeParcelable(employee, flags);
    }
}
