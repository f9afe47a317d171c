/*
 * Serializable result tying a file path to an image position enum value and an int position.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.constant.RepairTroubleImagePosition;

import java.io.Serializable;

public class RepairTroubleCollectResult implements Serializable {

    public RepairTroubleImagePosition repairTroubleImagePosition;

    public int position;

    public String filePath;

}
