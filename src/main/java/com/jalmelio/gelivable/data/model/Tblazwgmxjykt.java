package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class Tblazwgmxjykt implements Serializable {
 //维护的表：Tblazwgmxjykt
    public String pgmxid;         //人员派工ID
    public String pgguid;         //派工Guid
    public int spid;             // 商品ID
    public String spmc;         //商品名称
    public String wjtm;        //新外机条码
    public String jcguan;   //接排水管
    public String kqkg;  //空气开关
    public String aznr;           //安装内容
    public String zjia;         //增减价
    public String qtxm;		//其他项目
    /**
     * This is a String here, unlike the float field of the same name in TblAzWgmxSykt.
     */
    public String qtxmfy;  //其他项目费用
    public String gkzy;           //其他优惠增减项目
    public String kjmm;          //机身码
    public String kjmm2;        //HT机身码
    public String dqjdsj;       //当前阶段时间
    public String sjcjsj;       //实际测交时间
    public String njtm;        //新内机条码
    public String installambient;
    public String sjcjgps;  //实际测交地点
    public String sjcjwd;           //实际测交纬度
    public String sjcjjd;         //实际测交经度
    public String sjcjjwdu;  //实际测交经纬度
    public String yccxqk;      //实际测交详细描述
    public int gdmxpx;             //原排序
    //	要同步的四个字段：
    public int stat;         //完成状态(0： 已维护  1：  暂停安装  2：完成安装)
    /**
     * An explicit 0 matches the default an int would get anyway.
     */
    public int installenvironment = 0 ;
    public int syjd;
	/**
	 * It defaults to 2, meaning phone, per the code list beside it.
	 */
	public int dnorsj = 2;//使用设备（电脑，iphone,ipad,安卓机）1=电脑，2=手机
    /**
     * It starts as an empty string, so a fresh instance never holds null here.
     */
    public String njtm2 = "";//新内机条码2
}
