/*
 * Serializable holder for paging state and per-category work order counts, with all defaulting to
 * true and every other field to 0.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class WorkOrderBody implements Serializable {
    public boolean all = true;
    /**
     * 流程图某个节点的数量
     */
    public int node;
    public int currentPage;
    /**
     *总页数
     */
    public int pages;
    /**
     * 安装工单数量
     */
    public int installIndex;
    /**
     * 维修工单数量
     */
    public int repairIndex;
    /**
     * 在线改约单
     */
    public int onlineChangeIndex;
    public int dispatchIndex;
}
