/*
 * Serializable group of a TblWxjsJykt record with its repair programme list and file list;
 * RepairDetail holds a list of these.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class RepairDataAcquired implements Serializable {

    public TblWxjsJykt tblWxjsJykt;

    public List<RepairProgramList> repairProgrammeList;

    public List<RepairFileInfo> fileInfoList;

}
