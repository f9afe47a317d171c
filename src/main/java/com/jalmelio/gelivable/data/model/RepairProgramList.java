/*
 * Serializable entry combining an index, its attachments, one RepairReason, one RepairProgram and
 * one RepairFitting; lists of it sit in RepairDataAcquired and RepairDataCommitBody.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class RepairProgramList implements Serializable {

    public int index;

    public List<RepairFileInfo> fileInfoList;

    public RepairReason repairReason;

    public RepairProgram repairProgramme;

    public RepairFitting repairFitting;

}
