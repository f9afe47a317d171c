/*
 * Completion record of a supervisory ticket: indoor and outdoor barcodes, supervisor and salary,
 * last updater and time, collate status code and name, and stage.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public class CompleteInfo
{
   public String internalBarCode;
   public String externalBarCode;
   public String supervisorName;
   public String supervisorSalary;
   public String updaterName;
   public String updateTime;
   public String collateStatusName;
   public String collateStatus;
   public String pgguid;
   public Integer supervisoryTicketId;
   public int stage;
}
