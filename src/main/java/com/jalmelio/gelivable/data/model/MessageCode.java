/*
 * A Serializable body built from one messageCode string, its only field.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class MessageCode implements Serializable {
    public String messageCode;

    public MessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
}
