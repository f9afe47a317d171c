/*
 * Serializable record of an uploaded OSS object. AliOssManager fills its location and type fields,
 * and UploadApi sends or returns it as a material; @Keep stops shrinking from renaming its fields.
 */
package com.jalmelio.gelivable.base.upload;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AliObjectInfo implements Serializable {
    public String endpoint;
    public String bucketName;
    public String filename;
    public String path;// 路径
    public String id;
    public String ossType = "aliyun";
    public String mimeType;
    public String createTime;
    public String remark;

    public AliObjectInfo() {
    }
}
