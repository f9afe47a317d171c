/*
 * Kept from code shrinking; holds a membership value and a phone number.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public class VipResult {
    public String vip;
    public String phone;
}
