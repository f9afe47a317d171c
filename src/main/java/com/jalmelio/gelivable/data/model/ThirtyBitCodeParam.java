/*
 * Request carrying a 30-digit code; dataSource is preset to a fixed label.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class ThirtyBitCodeParam implements Serializable {
    public String thrityCode;
    public String dataSource = "工具箱";
}
