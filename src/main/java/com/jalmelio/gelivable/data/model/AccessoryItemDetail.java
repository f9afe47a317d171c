package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AccessoryItemDetail implements Serializable
{
   /**
    * Fields down to jsjg default to empty strings, so unset values read as "" rather than null.
    */
   public String commodity_sku = "";
   public String sku_name = "";
   public String unit = "";
   public String sku_group = ""; /*零件类别*/
   public String sku_type = ""; /*类别*/
   public String specialized = ""; /*专用件*/
   public String input_time = ""; /*录入时间 */
   public String scrap_time = ""; /*报废时间*/

   public String accessories_count = ""; /*数量*/
   public String detail_no = ""; /*分体机型*/
   public String wearing_parts = ""; /*需配套主机零部件*/

   public String standard_sku_name = "";/*标准零部件英文名称*/
   public String component_library_name = "";/*零部件库英文名称*/
   public String domestic_parts = "";/*是否国产零部件*/
   public String accessories_color = "";/*配套颜色*/
   /* 1 正常
   * 0 需要更换
   * */
   public String replace_code = "";/*是否需要更换*/
   public String replace_desc = "";/*更换原因/暂时不能更换原因*/
   public String fault_code = "";/*是否有故障*/
   public String warranty_month = "";/*质保*/
   public String jxxl = "";/*检修系列*/
   public String dlbz = "";/* 电流*/
   public String zxbz = "";/*执行标准*/
   public String ptct = "";/*品条目*/
   public String jhsx = "";/*进货时限*/
   public String sczq = "";/*上次探针*/
   public String mkpr = "";/*毛坯类别*/
   public String jsjg = "";/*结算价格*/


   /**
    * Fields from here on have no default and stay null when not set.
    */
   public String stor;/*零部件库*/
   public String info_code; /*主要物料*/
   public String xhnum; /*功能归属*/
   public String picflag; /*故障零部件类型*/
   public String unique_id; /*唯一标识*/
   public String classification_code; /*一般偶然故障*/

}
