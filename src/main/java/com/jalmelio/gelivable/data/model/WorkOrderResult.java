/*
 * Serializable page of work-order results: paging fields, the WorkOrderDetail rows in
 * itemBriefList, and four integer indexes named like the lists in WorkOrderNum.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class WorkOrderResult implements Serializable {

    public int currentPage;
    public boolean all;
    public int node;
    public int total;
    public int pages;
    public int pageSize;
    public List<WorkOrderDetail> itemBriefList;

    public int dispatchIndex;
    public int repairIndex;
    public int installIndex;
    public int onlineChangeIndex;
}
