package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

/**
 * Serializable holder of string ids and an int tmlx; no behavior.
 */
public class SyCodeInfo implements Serializable {
    public String id;
    public String pgwcmxid;
    public String scid;
    public String jqtm;
    public int tmlx;
    public String scwj;

}
