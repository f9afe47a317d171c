package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Groups an id with one SyCodeCheckInfo and a list of TblAzWgmxSyktTmmxLs entries.
 */
public class SyCodeCheck implements Serializable {
    public String id;
    public SyCodeCheckInfo tblAzWgmxSykt;
    public List<TblAzWgmxSyktTmmxLs> tblAzWgmxSyktTmmxLs;

}
