/*
 * A Serializable record of one operation: who did it and when, the website code and name, a type
 * with its name, and a result, all strings except the boxed supervisoryTicketId.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OperationInfo  implements Serializable {
   public String id ;
    public String operationInfo;
    public String operationTime;
    public String operationUser;
    public String pgguid;
    public Integer supervisoryTicketId;
    public String type;
    public String typeName;
    public String websiteCode;
    public String websiteName;
    public String result;

}
