/*
 * Data of the saveFileInfo reply, handed to UploadResultCallback.onSuccess. It echoes the saved
 * record and adds id, source and ext, which the request lacks.
 */
package com.jalmelio.gelivable.base.upload;

import java.io.Serializable;

public class GreeSaveFileResult implements Serializable {
    public String source;
    public String bizTable;
    public String url;
    public String name;
    public String bizType;
    public String accessType;
    public String bizAppId;
    public String id;
    public String ext;

    public GreeSaveFileResult() {
    }
}
