/*
 * Serializable query that carries a fitting code and a fitting name for accessory lookup.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AccessoryQueryParam implements Serializable {

    /*配件编码*/
    public String fittingCode;
    /*配件名称*/
    public String fittingName;
}
