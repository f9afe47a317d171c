/*
 * A paging body where page defaults to true and current and node default to 0.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class InstallOrderBody implements Serializable{
    public boolean page=true;
    public int current;
    public int node;
}
