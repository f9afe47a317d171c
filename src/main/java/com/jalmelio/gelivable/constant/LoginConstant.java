/*
 * Two string keys, plus a URL template that String.format fills with an attachment id and then an
 * access token.
 */
package com.jalmelio.gelivable.constant;

/**
 * 登录常量
 */
public class LoginConstant {
    public static final String LOGIN_RESULT = "login_result";
    public static final String TOKEN_SIGN = "token_sign";
    // 附件下载地址
    public static final String DOWNLOAD_URL_FORMAT = "https://api-sms.appliance.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s";
}
