package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public class SmsCodeInfo {

    /**
     * 代码
     * 0 发送成功
     * 1 发送失败 短信/邮件发送次数超过已知
     * 2 发送失败 发生异常，请稍后再试
     */
    public Integer code;

    /**
     * An Integer, so it can be null. Unboxing it without a check throws NullPointerException.
     */
    public Integer waitSecond;

}
