/*
 * Serializable pair of a message text and the barcode it refers to.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepeatBarcodeMessage implements Serializable {

    /**
     * 描述
     */
    public String message;

    /**
     * 条码
     */
    public String barcode;

}
