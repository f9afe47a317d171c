/*
 * getSign reply: uuid names the uploaded object, extData holds the signed form and starts as an
 * empty instance.
 */
package com.jalmelio.gelivable.base.upload;

import java.io.Serializable;

public class GreeSignInfo implements Serializable {

    public String uuid;

    public String type;

    public GreeExtData extData = new GreeExtData();

    public GreeSignInfo() {
    }
}
