/*
 * Serializable extension data for a repair: lists of PgwxBwzlList and PgwxBnazList entries, a
 * warranty flag, barcodes with image paths, a float fee and an attachment type string.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class RepairExtendInfo implements Serializable {

    public List<PgwxBwzlList> pgwxBwzlList;

    public List<PgwxBnazList> pgwxBnazList;

    /**
     * Plain int with no validation; an unset value stays 0, which is none of the listed codes 1 to
     * 3.
     */
    public int warrantyFlag; // 1：在保，2：超保，3：延保

    public String pgid;

    public String pgwxMachineType;

    public String remark; // 备注

    public float maintainFee;

    public String innerBarcode;

    public String innerBarcodeImg;

    public String outerBarcode;

    public String outerBarcodeImg;

    public String barcode;

    // 收费项目附件类型
    // (现场拍照:材料费,保修凭证：保修费，其他：运费)
    public String type;

}
