package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bundles one SyDataCommitInfo with lists of TblAzWgmxSyktTmmxLs and SyFileInfo entries.
 */
public class SyDataInfo implements Serializable {
     public SyDataCommitInfo tblAzWgmxSykt;
     public List<TblAzWgmxSyktTmmxLs> tblAzWgmxSyktTmmxLs;
     public List<SyFileInfo> tblAzWgmxSyktFj;


}
