/*
 * Carries a Tblazwgmxjykt record with two flags, hasData and hasCF, that both start false.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class JyCodeCheck implements Serializable {
    public boolean hasData=false;
    public Tblazwgmxjykt tblazwgmxjykt;
    public boolean hasCF=false;
}
