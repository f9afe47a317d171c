/*
 * STS credentials plus the endpoint and bucket from getToken. initClient reads the endpoint and
 * bucket, and the provider builds an OSSFederationToken from the rest.
 */
package com.jalmelio.gelivable.base.upload;

import androidx.annotation.Keep;

@Keep
public class AliTokenInfo {
    public String endpoint;

    public AliTokenInfo() {
    }

    public String accessKeySecret;
    public String securityToken;
    public String bucketName;
    public String accessKeyId;
    public String expiration;
}
