/*
 * Serializable result of a machine check: a status code and message.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class VerifiedMachineResult implements Serializable {
    public int status;
    public String msg;
}
