/*
 * Serializable request body of a trouble id string and a product type suffix string.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairProgrammeBody implements Serializable {

    public String repairTroubleID;

    public String productTypeSuffix;

}
