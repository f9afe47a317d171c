/*
 * Signed upload form from a getSign reply. GreeUploader posts these values as multipart fields to
 * host, naming the object under dir.
 */
package com.jalmelio.gelivable.base.upload;

import java.io.Serializable;

public class GreeExtData implements Serializable {
    public GreeExtData() {
    }

    public String host;
    public String accessid;
    public String policy;
    public String signature;
    public String expire;
    public String dir;
}
