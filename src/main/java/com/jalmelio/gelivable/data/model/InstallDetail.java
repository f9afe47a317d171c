/*
 * Bundles one InstallItem with its TblAzAssignMx rows and two acquired-data lists; the two lists
 * start empty, while installItem and tblAzAssignMxList stay null until set.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public
class InstallDetail implements Serializable{
    public InstallItem installItem;
    public List<TblAzAssignMx> tblAzAssignMxList;
    public List<DataAcquired> dataAcquiredList = new ArrayList<>();
    public List<DataAcquired2> dataAcquiredList2=new ArrayList<>();

}
