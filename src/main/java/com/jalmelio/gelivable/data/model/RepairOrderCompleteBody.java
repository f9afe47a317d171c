/*
 * Serializable body with an id string and a string flag telling whether images exist.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairOrderCompleteBody implements Serializable {

    public String id;
    /**
     * 是否有配图
     */
    public String hasImg;

}
