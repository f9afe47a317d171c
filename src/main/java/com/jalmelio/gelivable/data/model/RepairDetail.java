/*
 * Serializable aggregate of one RepairItem, its RepairExtendInfo, a list of TblAzAssignMx rows and
 * a list of RepairDataAcquired groups.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class RepairDetail implements Serializable {

    public RepairItem repairItem;

    public RepairExtendInfo extendInfo;

    public List<TblAzAssignMx> tblAssignMxList;

    public List<RepairDataAcquired> dataAcquired2;

}
