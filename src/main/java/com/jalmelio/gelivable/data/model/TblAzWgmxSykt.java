package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class TblAzWgmxSykt implements Serializable {
   //维护的表：TblAzWgmxSykt
    public String id;         // 手机前17位+GUID
    public String pgmxid;         //人员派工ID
    public int spid;             // 商品ID
    public String spmc;         //商品名称
    public String qtxm;       //其他项目及费用
    public String zjia;  //增减价
    public String aznr;           //防检
    public String kqkg;         //防水及A字孔
    public String installambient;		//稳固梯子
    public int installenvironment;		//1 = signed for the special environment
    public String jcguan;		//接尘管压紧A字型天花板
    public String yccxqk;		//UV灯是否正常发光
    public String gkzy;           //记录规格、明版清
    /**
     * This is a float here, while Tblazwgmxjykt keeps a field of the same name as a String.
     */
    public float qtxmfy;  //其他增减价费用
    public int gdmxpx;         //工单明细排序
    /**
     * Only the three listed codes carry a meaning; other ints are left undefined.
     */
    public int stat;         //完成状态(0： 已维护  1：  暂停安装  2：完成安装)
}
