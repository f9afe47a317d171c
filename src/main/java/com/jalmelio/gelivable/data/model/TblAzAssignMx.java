package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class TblAzAssignMx implements Serializable {
   //维护的表Tbl_az_assign_mx
    public String id;         // （主键:手机前17位+GUID）
    /**
     * The dispatch is referenced twice here: numerically by pgid and as text by pgguid.
     */
    public long pgid;          //派工ID
    public String pgguid;     //派工Guid
    public int spid;            // 商品ID
    public String spmc;         // 商品名称
    public String xlmc;         // 子系列名称
    public String jxmc;         // 机芯名称
    public int shul;            // 数量
    public int njsl;            //内机数量
    public int wjsl;            //外机数量
    public int wwsl;            //未完安装数量
    public String gzxx;         //商品故障信息
}
