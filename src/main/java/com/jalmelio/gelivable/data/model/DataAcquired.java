/*
 * Pairs one Tblazwgmxjykt record with its list of TblAzWgmxJyktFj entries in a Serializable
 * holder.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class DataAcquired implements Serializable {
    public Tblazwgmxjykt tblazwgmxjykt;
    public List<TblAzWgmxJyktFj> tblAzWgmxJyktFj;
}
