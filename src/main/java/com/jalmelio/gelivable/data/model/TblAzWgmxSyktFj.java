/*
 * Serializable photo row with its own id, linked to a service detail by pgwcmxid, carrying path,
 * order, type and name.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class TblAzWgmxSyktFj implements Serializable {
    public String id;         // （主键）
    public String pgwcmxid;      //派工服务明细Id
    public String fjserverpath;      //照片服务器路径
    public int fjindex;         //照片顺序
    public int type;            //照片类型
    public String fjname;            //照片名称
}
