/*
 * Pairs a Tblazwgmxjykt record with a list of SyFileInfo entries.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class JyDataInfo implements Serializable {

    public Tblazwgmxjykt tblazwgmxjykt;
    public List<SyFileInfo> tblAzWgmxJyktFj;

}
