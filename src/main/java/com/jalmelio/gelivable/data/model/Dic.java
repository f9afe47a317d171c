/*
 * A Serializable pair of key and value strings with no defaults, both null until set.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class Dic implements Serializable {
    public String key;
    public String value;
}
