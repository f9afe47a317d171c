/*
 * Groups a TblAzWgmxSykt record with its TblAzWgmxSyktFj and TblAzWgmxSyktTmmxLs lists plus an id,
 * all Serializable together.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class DataAcquired2 implements Serializable {
    public TblAzWgmxSykt tblAzWgmxSykt;
    public List<TblAzWgmxSyktFj> tblAzWgmxSyktFj;
    public List<TblAzWgmxSyktTmmxLs> tblAzWgmxSyktTmmxLs;
    public String id;
}
