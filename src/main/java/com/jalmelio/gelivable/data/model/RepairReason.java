/*
 * Serializable pair of strings xxyyh and xxyyhmc; xxyyh is also a field of RepairProgram.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairReason implements Serializable {

    public String xxyyh;

    public String xxyyhmc;

}
