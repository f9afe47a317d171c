/*
 * Serializable request body carrying only a boxed Integer id, set by the constructor.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class SuperviseCancelBody implements Serializable {

    public Integer id;

    public SuperviseCancelBody(Integer id) {
        this.id = id;
    }

}
