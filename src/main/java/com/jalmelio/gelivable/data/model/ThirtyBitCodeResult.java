/*
 * Result for a 30-digit code lookup; every field starts as an empty string, not null.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class ThirtyBitCodeResult implements Serializable {
    public String thrityCode = "";//30位码
    public String kjmm = "";//机身码
    public String kjmm2 = "";//htKJMM2
    public String barcode = "";//条形码
}
