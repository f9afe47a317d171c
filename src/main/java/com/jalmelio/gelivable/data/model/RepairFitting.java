/*
 * Serializable holder of five string fields, used by RepairProgramList and RepairTrouble.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairFitting implements Serializable {

    public String xpjbh;

    public String jpjbh;

    public String jpjwxxmh;

    public String pjtm;

    public String beiz;

}
