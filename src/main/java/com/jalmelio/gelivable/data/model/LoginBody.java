/*
 * A Serializable credentials body; @SerializedName pins the JSON keys to username and password
 * even if the fields are renamed.
 */
package com.jalmelio.gelivable.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public
class LoginBody implements Serializable{
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
}
