/*
 * Serializable wrapper pairing a customer name and phone with a list of PowerOnRecord entries.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 简易开机密码包装
 */
public class PowerOnRecordInfo implements Serializable {

    public String telPhone;

    public String customerName;

    public List<PowerOnRecord> machinePasswordRecords;

}
