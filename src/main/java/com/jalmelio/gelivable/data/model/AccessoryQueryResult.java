/*
 * Serializable lookup result that pairs a fitting's code and name with its in-store and in-transit
 * counts.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AccessoryQueryResult implements Serializable {

    /*配件编码*/
    public String fittingCode;
    /*配件名称*/
    public String fittingName;
    /*配件门店配件数*/
    public int storeNum;
    /*配件在途配件数*/
    public int inTransitNum;
}
