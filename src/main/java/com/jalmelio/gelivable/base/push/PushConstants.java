/*
 * Holds the key text under which the push registration id is stored.
 */
package com.jalmelio.gelivable.base.push;

public class PushConstants {
    public PushConstants() {
    }

    public static final String PUSH_REG_ID_KEY = "push_reg_id";
}
