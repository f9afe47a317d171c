/*
 * A Serializable body built from one pgguid, which is its only field.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class InstallOrderFinishBody implements Serializable {
    public String pgguid;

    public InstallOrderFinishBody(String pgguid) {
        this.pgguid = pgguid;
    }
}
