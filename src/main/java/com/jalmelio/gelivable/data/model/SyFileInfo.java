/*
 * Serializable photo attachment record holding two ordering fields, server and phone paths, a type
 * and name.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class SyFileInfo implements Serializable {
    public int fjsequence;      //照片次序
    public int fjindex;         //照片顺序
    public String fjserverpath; //照片服务器路径
    public String fjphonepath;  //照片手机路径
    public int type;            //照片类型
    public String fjname;
}
