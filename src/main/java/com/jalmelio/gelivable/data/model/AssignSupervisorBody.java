/*
 * Request body carrying a supervisory ticket id with a supervisor's name and number, all set by
 * the constructor.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public class AssignSupervisorBody
{
   public int supervisoryTicketId;
   public String supervisorName;
   public String supervisorNo;

   public AssignSupervisorBody(int id, String name, String no)
   {
      supervisoryTicketId = id;
      supervisorName = name;
      supervisorNo = no;
   }
}
