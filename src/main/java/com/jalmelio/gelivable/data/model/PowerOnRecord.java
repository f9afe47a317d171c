/*
 * Serializable record of outer and inner barcodes, two boot password strings and a boot time
 * string, listed inside PowerOnRecordInfo.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

/**
 * @description 简易开机密码
 */
public class PowerOnRecord implements Serializable {

    public String outsideBarcode;

    public String innerBarcode;

    public String bootPassword;

    public String bootPassword2;

    public String bootMachineTime;

}
