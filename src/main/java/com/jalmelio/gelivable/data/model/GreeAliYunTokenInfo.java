/*
 * Wraps uuid and type strings, with the six-field token object nested under extData.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class GreeAliYunTokenInfo implements Serializable{
    public String uuid;
    public String type;
    public GreeAliYunToken extData;
}
