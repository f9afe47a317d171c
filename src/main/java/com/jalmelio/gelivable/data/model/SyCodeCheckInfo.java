package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

/**
 * Serializable holder of string ids, an int spid and spmc text; no behavior.
 */
public class SyCodeCheckInfo implements Serializable {
    public String id;
    public String aznr;
    public int spid;
    public String spmc;
    public String pgguid;
    public String pgmxid;
}
