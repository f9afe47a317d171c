/*
 * Serializable holder of five integer lists, one list per field name, carrying no logic.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class WorkOrderNum implements Serializable {

    public List<Integer> allItemNums;
    public List<Integer> dispatchItemNums;
    public List<Integer> repairItemNums;
    public List<Integer> installItemNums;
    public List<Integer> onlineChangeItemNums;

}
