/*
 * Serializable tree node: each RepairTrouble holds child nodes in repairTroubleNodes, a parentID
 * and a depth, plus attachments and a fitting.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class RepairTrouble implements Serializable {

    public String troubleID;

    /**
     * Names start as empty strings while the ids start null, so a node built without data still
     * gives non-null names.
     */
    public String troubleName = "";

    public String programmeID;

    public String programmeName = "";

    public String category;

    public String parentID;

    public int depth;

    public List<RepairTrouble> repairTroubleNodes;

    public List<RepairFileInfo> fileInfoList;

    public RepairFitting repairFitting;

}
