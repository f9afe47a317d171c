/*
 * A body built in one call from a code and a sessionId, its only two fields.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public
class LoginAuthBody {
    public String code;

    public String sessionId;

    public LoginAuthBody(String code, String sessionId) {
        this.code = code;
        this.sessionId = sessionId;
    }
}
