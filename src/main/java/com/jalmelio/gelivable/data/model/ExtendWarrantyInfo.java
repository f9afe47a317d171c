/*
 * A Serializable holder for an extended-warranty channel, a type, and start and end times, all
 * kept as plain strings.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class ExtendWarrantyInfo implements Serializable {
    public String purchaseExtendWarrantyChannel;
    public String extendWarrantyType;
    public String startTime;
    public String endTime;
}
