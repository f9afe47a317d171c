package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

/** 保修信息 */
public class WarrantyInfo implements Serializable {
    public String productTypeName;  //商品类别名称
    public String purchaseTime;     //购买时间
    public boolean underWarranty;   //是否在保修期内
    public boolean extendWarranty;  //是否进行过延长维保
    public String warrantyTime;     //保修到期时间
    /**
     * A float allows fractional terms, e.g. 1.5 years.
     */
    public float warrantyYear;      //商品保修年限
    /**
     * This can differ from warrantyYear, as after the extension flagged by extendWarranty.
     */
    public float actualWarrantyYear;//实际保修年限
    public String installTime;      //安装时间
    public String province;         //安装时，所在的省信息
    public String city;             //...市信息
    public String town;             //...区信息
    public String installNetworkName;   //安装时，加入的安维网点名称
    public String installNetworkNO;     //安装时，加入的安维网点编号
    public ExtendWarrantyInfo extendWarrantyInfo;   // 延长保修信息
}
