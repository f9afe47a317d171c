/*
 * A Serializable pair of name and psw, both kept as plain string fields.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class HistoryAccount implements Serializable {
    public String name;
    public String psw;
}
