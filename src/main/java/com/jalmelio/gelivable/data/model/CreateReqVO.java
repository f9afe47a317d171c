/*
 * Body posted by repairOrderDataCommit, carrying the order id, barcodes and their images, machine
 * type, bundled installs, accessory list, remark and repair price.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.constant.JyRepairType;
import com.jalmelio.gelivable.constant.RepairOrderType;

import java.io.Serializable;
import java.util.List;

public class CreateReqVO implements Serializable
{
   public String pgid;
   public String barcode ; /*条码*/
   public int warrantyFlag ; /*报修时长*/
   public String type ;       /*质保查询类型：0-普通币机器查询，1-商务机查询*/
   /**
    * repairType and repairOrderType are separate enum fields, and each is serialized on its own.
    */
   public JyRepairType repairType ;     /*1:先修后付 2:先付后修*/
   public RepairOrderType repairOrderType ;     /*1:先修后付 2:先付后修*/
   public String innerBarcode ; /*室内机条码*/
   public String outerBarcode ;  /*室外机条码*/
   public String innerBarcodeImg ;
   public String outerBarcodeImg ;
   public String pgwxMachineType ; /*机器类型*/
   public List<PgwxBnazList> pgwxBnazList ; /*捆绑安装列表*/
   public List<PgwxBwzlList> pgwxBwzlList ; /*配件列表*/
   public String remark ;
   /**
    * The fee is held as a float, so a value such as 0.1 is not stored exactly.
    */
   public float maintainFee ; /*维修价格*/
}
