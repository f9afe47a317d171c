/*
 * Serializable query parameters: a barcode, a name and a phone string, all null until set.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

/**
 * @description 简易开机密码查询参数
 */
public class PowerOnRecordParam implements Serializable {


    public String barcode;

    public String name;

    public String telPhone;

}
