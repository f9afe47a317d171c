/*
 * Serializable holder of three strings; xxyyh is also a field of RepairReason.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairProgram implements Serializable {

    public String wxxmh;

    public String wxxmhmc;

    public String xxyyh;

}
