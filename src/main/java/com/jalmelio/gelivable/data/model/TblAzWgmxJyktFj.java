/*
 * Serializable photo record with two ordering fields, a server path and a photo type.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class TblAzWgmxJyktFj implements Serializable {
    public int fjsequence;      //照片次序
    public int fjindex;         //照片顺序
    public String fjserverpath; //照片服务器路径
    public int type;            //照片类型
}
