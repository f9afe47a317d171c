/*
 * Request body wrapping a single phone string, set once by the constructor.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public class PhoneBody {

    public String phone;

    public PhoneBody(String phone) {
        this.phone = phone;
    }

}
