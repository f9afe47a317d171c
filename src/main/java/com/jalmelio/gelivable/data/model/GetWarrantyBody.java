/*
 * A Serializable body carrying only a barcode string.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class GetWarrantyBody implements Serializable{
    public String barcode;
}
