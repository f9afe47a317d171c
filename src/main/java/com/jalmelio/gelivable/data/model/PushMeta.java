/*
 * Serializable holder of a long user id with a registration id and a device id string.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class PushMeta implements Serializable {

    public long userId;

    public String regId;

    public String deviceId;

}
