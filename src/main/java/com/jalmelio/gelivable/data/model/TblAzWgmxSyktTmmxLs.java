/*
 * Serializable barcode row tied to a dispatch detail by pgwcmxid and a list position, holding the
 * old indoor barcode, both machine codes, scid and scwj.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class TblAzWgmxSyktTmmxLs implements Serializable {
    public String id;         // （主键）guid
    public String pgwcmxid;      //派工明细id
    public int position;             // 关联项目位置
    public int tmlx;        //条码类型：（0:扫描内机条码 1:扫描外机条码 ）
    public String jqtm; //旧内机条码
    public String kjmm; //机身码(KJMM)
    public String kjmm2; // (HTKJMM2)
    public String scid;
    public String scwj;
}
