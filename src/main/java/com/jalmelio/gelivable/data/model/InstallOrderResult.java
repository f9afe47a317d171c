/*
 * One page of WorkOrderDetail records with total, size, current, index and pages counts, which
 * read as 0 when absent.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public
class InstallOrderResult implements Serializable{
    public int total;
    public int size;
    public int current;
    public int index;
    public int pages;

    public String node;


    public List<WorkOrderDetail> records;

}
