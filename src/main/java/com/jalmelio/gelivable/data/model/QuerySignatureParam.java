/*
 * Serializable parameter object of four string fields, all null until the caller sets them.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class QuerySignatureParam implements Serializable {

    public String spid;
    public String njtm;
    public String jqtm;
    public String azqrsms;

}
