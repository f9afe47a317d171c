/*
 * Serializable pair of an endpoint and a bucket name.
 */
package com.jalmelio.gelivable.base.upload;

import java.io.Serializable;

public class GreeOssInfo implements Serializable {
    public String endPoint;
    public String bucket;

    public GreeOssInfo() {
    }
}
