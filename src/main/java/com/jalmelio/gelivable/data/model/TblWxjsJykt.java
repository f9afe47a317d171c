package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class TblWxjsJykt implements Serializable {
//维护、安装： tblwxjsjykt
    public long pgid;          //派工ID
    public String pgmxid;     //派工明细Guid
    public int spid;            // 商品ID
    public String spmc;         // 商品名称
    public String gpsdzxx;
    public String sjcjwd;
    public String sjcjjd;
    public String sjcjjwdu;   // 经纬度
    public String njtm ;        //新内机条码
    public String jqtm ;        //旧内机条码
    public String beiz ;        //备注
    public int nwji; //内外机标记 0 内机，1 外机
    public int gdmxpx;//明细排序
    /**
     * It defaults to 2, so a new record reports a phone unless this is changed.
     */
    public int dnorsj = 2;//使用设备（电脑，iphone,ipad,安卓机）1=电脑，2=手机
}
