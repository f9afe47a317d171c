/*
 * Request body for saveFileInfo. GreeUploader sets url to the uploaded object key and name to the
 * local file name, and the other fields keep their defaults.
 */
package com.jalmelio.gelivable.base.upload;

import java.io.Serializable;

public class GreeSaveFile implements Serializable {
    public String bizTable = "tblWangdianWxg";
    public String url;

    public String name;
    public String bizType = "gmbxtp";
    public String accessType = "auth";
    public String bizAppId = "YOUR_BIZ_APP_ID";

    public GreeSaveFile() {
    }
}
