/*
 * Serializable holder of one element of RepairExtendInfo.pgwxBnazList, keeping fault lists and
 * codes, part name and float amount, install date and attachments as public fields with no logic.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class PgwxBnazList implements Serializable {

    public List<Dic> nonSysFaults;
    public String installDate;
    public String proof;
    public String nonSysFaultCode;
    public String partsName;
    public String lmUsed;
    public String lmBarandVersionCode;
    public List<Dic> sysFaults;
    public String wdname;
    public String wdno;
    public float partsAmt;
    public String attachments;
    public String maintainContent;
    public String sysFaultCode;
    public String lmBarandVersionName;

}
