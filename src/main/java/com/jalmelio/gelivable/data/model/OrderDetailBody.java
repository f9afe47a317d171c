/*
 * A Serializable request holding an id and an index that starts at 0.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class OrderDetailBody implements Serializable {
    public String id;
    public int index=0;
}
