/*
 * A Serializable holder for a single message string.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class JyCheckBarcodeMessage implements Serializable {
    public String message;
}
