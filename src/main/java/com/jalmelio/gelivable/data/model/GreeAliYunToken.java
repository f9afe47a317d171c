/*
 * Holds six string fields returned together; expire is a string, so any time comparison needs
 * parsing first.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class GreeAliYunToken implements Serializable{

    public String accessid;
    public String dir;
    public String expire;
    public String host;
    public String policy;
    public String signature;

}
